/*
 * Pairs a favorite's own id with the cloud resource it refers to, as a plain bean with getters and
 * setters.
 */
package com.ralravia.teacher.domain;

public class FavoriteCloudResource {

	private long id;
	private CloudResource item;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public CloudResource getItem() {
		return item;
	}
	public void setItem(CloudResource item) {
		this.item = item;
	}
	
	
}
