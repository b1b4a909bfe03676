/*
 * Base class for business APIs. It keeps the application Context and a request queue looked up for
 * it, and asks subclasses for a module name. getServiceName returns that name by default.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 业务接口基类：持有应用 Context 与共享请求队列，子类给出模块名
 */
public abstract class BaseApi {
    public final Context context;
    public final RequestQueue requestQueue;

    public BaseApi(Context context) {
        // Storing the application context means no Activity is held; the queue is looked up with
        // that same context.
        this.context = context.getApplicationContext();
        this.requestQueue = RequestQueues.getSharedQueue(this.context);
    }

    public abstract String getModuleName();

    /** 拼接接口地址用的服务名 */
    public String getServiceName() {
        // Override this to use a service name other than the module name.
        return getModuleName();
    }
}
