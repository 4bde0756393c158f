package com.ralravia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.ralravia.ServerTest;
import com.ralravia.http.WorkHttpURL;
import com.ralravia.work.domain.StudentWork;
import com.ralravia.work.domain.WorkPage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AsynHttpTest extends ServerTest {

    private static List<String> run(String url) throws Exception {
        final List<String> calls = new ArrayList<String>();
        new AsynHttp(new HttpTask(url, null) {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onSuccess(String result) {
                calls.add("success " + result);
            }

            @Override
            public void onError() {
                calls.add("error");
            }

            @Override
            public void onFinished() {
                calls.add(Looper.myLooper() == Looper.getMainLooper() ? "finished on main" : "finished elsewhere");
            }
        });
        waitUntil(() -> calls.size() == 3);
        return calls;
    }

    @Test
    public void callbacksComeInOrderOnTheMainThreadAfterSuccessAndFailure() throws Exception {
        String answers = WorkHttpURL.HOSTURL + WorkHttpURL.WORK_ANSWERS + "?wid=7";
        assertEquals(List.of("start", "success []", "finished on main"), run(answers));
        assertEquals(List.of("start", "error", "finished on main"), run(WorkHttpURL.HOSTURL + "/no/such/path"));
        server.stop(0);
        assertEquals(List.of("start", "error", "finished on main"), run(answers));
    }

    @Test
    public void textThatIsNotTheTypeParsesToNull() {
        assertNull(FastjsonUtil.json2object("<html>", WorkPage.class));
        assertNull(FastjsonUtil.json2list("{\"error\":\"1\"}", StudentWork.class));
    }
}
