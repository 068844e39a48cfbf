/*
 * Wraps the caller's upload callback: forwards progress and completion while swallowing anything
 * it throws, then posts a success or failure notification through the service.
 */
package com.jaltezo.coloring;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class PublishCallback implements GraphRequest.OnProgressCallback {
	final GraphRequest.OnProgressCallback callback;
	final PublishService publishService;
	PublishCallback(PublishService publishService, GraphRequest.OnProgressCallback callback) {
		this.publishService = publishService;
		this.callback = callback;
	}
	@Override
	public void onProgress(long current, long max) {
		try {
			if(callback!=null)
				callback.onProgress(current, max);
		} catch (Exception e) {
		}
	}

	@Override
	public void onCompleted(GraphResponse resp) {
		try {
			if(callback!=null)
				callback.onCompleted(resp);
		} catch (Exception e) { 
		}
		// Runs even when the caller's callback is null or threw; success means the response
		// carries no error.
		publishService.showNotification(resp.getError()==null);
	}

}
