/*
 * Binder returned by PublishService.onBind so a client can get the service object directly.
 */
package com.jaltezo.coloring;

import android.os.Binder;

public class PublishBinder extends Binder {
	final PublishService service;
	public PublishBinder(PublishService service) {
		super();
		this.service = service;
	}
	public PublishService getService() {
		return service;
	}
}
