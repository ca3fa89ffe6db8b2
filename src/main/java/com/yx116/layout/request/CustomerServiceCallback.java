/*
 * Fetches customer service data for one cpId through ApiCall, taking its callback from the owning
 * CustomerServiceTask when it is built.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.CustomerList;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.ApiCall;

/** Loads the customer service page for cpId (the player): (1, CustomerList) or (2, message). */
class CustomerServiceCallback extends ApiCall {

    final String cpId;

    CustomerServiceCallback(CustomerServiceTask owner, String cpId) {
        // Reads owner.callback at construction, so the task must store the callback before
        // creating this object, which fetchDetail does.
        super("客服信息获取失败！", owner.callback);
        this.cpId = cpId;
    }

    @Override
    protected Object call() throws Exception {
        return ApiClient.getCustomerService(new TypeToken<ResultWrapper<CustomerList>>() {
        }.getType(), cpId);
    }

    @Override
    public void onResponse(int result, String message, Object answer) {
        // On success the ResultWrapper is unwrapped, so the callback receives the CustomerList
        // itself; any other result is passed through unchanged.
        super.onResponse(result, message, result == 1 ? ((ResultWrapper<?>) answer).getData() : answer);
    }
}
