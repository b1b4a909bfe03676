/*
 * Routes login results and BaseResp responses to groups of LoginListener callbacks, choosing
 * between a broadcast listener and a delegating listener by an integer behavior type. Both
 * listener classes follow the same result path. A Book that passes hasNoPages and isAvailable is
 * dispatched at once. One that passes only hasNoPages first triggers an asynchronous UserService
 * request. A null or other Book is dispatched directly, with null replaced by a placeholder.
 * Dispatching a result notifies the callbacks and then clears the list they were given, so each
 * list is one-shot for results, while BaseResp forwarding leaves it intact.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yao.guang.base.beans.UserInfo;
import com.yao.guang.base.net.YGServerError;

import java.util.List;

/**
 * 回调路由器，负责管理和分发登录回调及微信回调。
 * <p>
 * 支持两种回调策略：链式委托和广播模式。
 * </p>
 */
public class CallbackRouter {

    /**
     * 链式回调委托，负责将结果传递给主回调和额外回调。
     */
    private final LoginListener chainCallback;

    /**
     * 广播回调，将结果广播给所有注册的回调。
     */
    private final LoginListener broadcastCallback;

    /**
     * 创建回调路由器。
     *
     * @param delegateCallbacks  委托回调列表
     * @param broadcastCallbacks 广播回调列表
     * @param primaryCallback    主回调，可为空
     */
    public CallbackRouter(List<LoginListener> delegateCallbacks, List<LoginListener> broadcastCallbacks,
                          LoginListener primaryCallback) {
        // Each listener keeps the list reference it is given rather than a copy, so the caller's
        // lists are the ones later iterated and cleared; only the delegating listener receives the
        // primary callback.
        this.broadcastCallback = new BroadcastCallback(broadcastCallbacks);
        this.chainCallback = new DelegatingCallback(primaryCallback, delegateCallbacks);
    }

    /**
     * 获取指定行为的回调实例。
     *
     * @param behaviorType 行为类型，1表示广播模式，2表示链式委托模式，其他值按广播模式处理
     * @return 对应的回调实例
     */
    public LoginListener getCallback(int behaviorType) {
        // The timer wraps a single field read, so the print runs only if that elapsed time exceeds
        // the constant.
        long startTime = System.currentTimeMillis();
        // Type 1 and any unmatched value, for example 0 or 3, both yield the broadcast listener;
        // only type 2 selects the delegating one.
        if (behaviorType == 1) {
            LoginListener callback = broadcastCallback;
            // 耗时超过阈值时输出
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548052L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return callback;
        } else if (behaviorType == 2) {
            LoginListener callback = chainCallback;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548052L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return callback;
        }

        // Fallback for every value other than 1 and 2.
        LoginListener callback = broadcastCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548052L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * 链式回调委托，将结果传递给主回调和额外回调列表。
     */
    public static final class DelegatingCallback implements LoginListener {
        /**
         * 委托回调列表。
         */
        private final List<LoginListener> callbacks;

        /**
         * 主回调。
         */
        private LoginListener primary;

        /**
         * 创建链式委托回调。
         *
         * @param primary           主回调，可为空
         * @param delegateCallbacks 委托回调列表
         */
        public DelegatingCallback(LoginListener primary, List<LoginListener> delegateCallbacks) {
            // callbacks is final but its contents are cleared after each result dispatch; primary
            // is never cleared, so it receives every result and response this listener handles.
            this.callbacks = delegateCallbacks;
            this.primary = primary;
        }

        /**
         * Result entry point with three outcomes. A non-null Book for which hasNoPages and
         * isAvailable are both true is dispatched immediately. If hasNoPages is true but
         * isAvailable is false, dispatch waits for the UserService reply. A null Book, or one
         * where hasNoPages is false, goes straight to dispatch.
         */
        @Override
        public void onResult(Book userInfo) {
            long startTime = System.currentTimeMillis();
            if (userInfo != null && userInfo.hasNoPages()) {
                if (userInfo.isAvailable()) {
                    dispatchResult(userInfo);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548051L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                // The request is asynchronous, so the timing below measures only issuing it. On
                // success the original Book, not the fetched UserInfo, is dispatched; on failure a
                // new Book built from the error is dispatched instead.
                ModuleRegistry.getInstance(UserService.class).requestUserInfo(userInfo, info -> proceedWithUser(userInfo, info), error -> dispatchError(error));
            } else {
                Book updatedUser = userInfo;
                // A null result never reaches listeners; a fresh Book with pages set to -1 and a
                // decoded author string takes its place.
                if (updatedUser == null) {
                    updatedUser = new Book();
                    updatedUser.setPages(-1);
                    updatedUser.setAuthor(StringCipher.decode(new byte[]{},
                            new byte[]{}));
                }

                dispatchResult(updatedUser);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548051L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 用户信息回调，不做处理。
         *
         * @param userInfo 用户信息
         */
        @Override
        public void onUserInfo(UserInfo userInfo) {
            // Accepts UserInfo but forwards it nowhere; only the timer runs.
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548051L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 分发错误到所有回调。
         *
         * @param error 错误信息
         */
        private void dispatchError(VolleyError error) {
            // Turns a failed user info request into a Book, so listeners see failures through
            // onResult like any other result.
            long startTime = System.currentTimeMillis();
            Book failUser = new Book();
            // A YGServerError carries a server code, which becomes the pages value. Any other
            // VolleyError uses -1, matching the null-result placeholder.
            if (error instanceof YGServerError) {
                YGServerError serverError = (YGServerError) error;
                failUser.setPages(serverError.getErrorCode());
            } else {
                failUser.setPages(-1);
            }
            // The author field carries whatever message the error reports.
            failUser.setAuthor(error.getMessage());

            dispatchResult(failUser);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548051L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 获取用户详细信息后记录日志并继续分发。
         *
         * @param userInfo 原始用户信息
         * @param info     详细用户信息
         */
        private void proceedWithUser(Book userInfo, UserInfo info) {
            // Success branch of the UserService request: logs a decoded prefix followed by the
            // fetched info, then dispatches the Book that started the request.
            long startTime = System.currentTimeMillis();
            Logger.info(null,
                    StringCipher.decode(new byte[]{}, new byte[]{}) + info);
            dispatchResult(userInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548051L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 分发结果到主回调和所有委托回调，分发完成后清空回调列表。
         *
         * @param userInfo 用户信息
         */
        private void dispatchResult(Book userInfo) {
            // All three result paths end here, so every result reaches listeners through this
            // method.
            long startTime = System.currentTimeMillis();
            // The primary callback is notified before the delegate list. Because it is never
            // cleared, it also receives later results after the list is emptied.
            if (primary != null) {
                primary.onResult(userInfo);
            }

            // Null entries in the list are skipped rather than failing the loop.
            for (LoginListener callback : callbacks) {
                if (callback != null) {
                    callback.onResult(userInfo);
                }
            }

            // Clearing makes the delegate list one-shot: a second result reaches only primary. The
            // clear acts on the caller's list, which therefore has to support removal.
            callbacks.clear();
            // 耗时超过阈值时输出
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548051L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 转发微信回调。
         *
         * @param baseResp 微信回调结果
         */
        @Override
        public void onResp(BaseResp baseResp) {
            // Forwards the response in the same order as results, primary first, but does not
            // clear the list. Delegates still receive responses until a result has been
            // dispatched.
            long startTime = System.currentTimeMillis();
            if (primary != null) {
                primary.onResp(baseResp);
            }

            for (LoginListener callback : callbacks) {
                if (callback != null) {
                    callback.onResp(baseResp);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548051L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 广播回调，将结果广播给所有注册的回调。
     */
    public static final class BroadcastCallback implements LoginListener {
        /**
         * 回调列表。
         */
        private final List<LoginListener> callbacks;

        /**
         * 创建广播回调。
         *
         * @param callbacks 回调列表
         */
        public BroadcastCallback(List<LoginListener> callbacks) {
            // Holds the caller's list directly. There is no primary callback here, so after the
            // first dispatched result no listener is left unless entries are added back to the
            // shared list.
            this.callbacks = callbacks;
        }

        /**
         * Same three-way result path as DelegatingCallback.onResult; only dispatchResult differs,
         * notifying the list alone.
         */
        @Override
        public void onResult(Book userInfo) {
            long startTime = System.currentTimeMillis();
            if (userInfo != null && userInfo.hasNoPages()) {
                if (userInfo.isAvailable()) {
                    dispatchResult(userInfo);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548051L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                // As in the delegating listener, dispatch happens later from the request
                // callbacks, with either the original Book or an error-built Book.
                ModuleRegistry.getInstance(UserService.class).requestUserInfo(userInfo, info -> proceedWithUser(userInfo, info), error -> dispatchError(error));
            } else {
                // Null results become a Book with pages -1 and a decoded author before dispatch.
                Book updatedUser = userInfo;
                if (updatedUser == null) {
                    updatedUser = new Book();
                    updatedUser.setPages(-1);
                    updatedUser.setAuthor(StringCipher.decode(new byte[]{},
                            new byte[]{}));
                }

                dispatchResult(updatedUser);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548051L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 用户信息回调，不做处理。
         *
         * @param userInfo 用户信息
         */
        @Override
        public void onUserInfo(UserInfo userInfo) {
            // Ignores the UserInfo; only the timer runs.
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548051L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 分发错误到所有回调。
         *
         * @param error 错误信息
         */
        private void dispatchError(VolleyError error) {
            // Builds the failure Book the same way DelegatingCallback does: server code or -1 in
            // pages, error message in author.
            long startTime = System.currentTimeMillis();
            Book failUser = new Book();
            if (error instanceof YGServerError) {
                YGServerError serverError = (YGServerError) error;
                failUser.setPages(serverError.getErrorCode());
            } else {
                failUser.setPages(-1);
            }
            failUser.setAuthor(error.getMessage());

            dispatchResult(failUser);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548051L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 获取用户详细信息后记录日志并继续分发。
         *
         * @param userInfo 原始用户信息
         * @param info     详细用户信息
         */
        private void proceedWithUser(Book userInfo, UserInfo info) {
            // Logs the fetched info and dispatches the original Book that triggered the request.
            long startTime = System.currentTimeMillis();
            Logger.info(null,
                    StringCipher.decode(new byte[]{}, new byte[]{}) + info);
            dispatchResult(userInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548051L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 分发结果到所有回调，分发完成后清空回调列表。
         *
         * @param userInfo 用户信息
         */
        private void dispatchResult(Book userInfo) {
            // Notifies every non-null list entry in order; with an empty list nothing is notified.
            long startTime = System.currentTimeMillis();
            for (LoginListener callback : callbacks) {
                if (callback != null) {
                    callback.onResult(userInfo);
                }
            }

            // After this clear, further results and responses reach no listener unless entries are
            // added back to the shared list.
            callbacks.clear();
            // 耗时超过阈值时输出
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548051L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 广播微信回调。
         *
         * @param baseResp 微信回调结果
         */
        @Override
        public void onResp(BaseResp baseResp) {
            // Broadcasts the response to each non-null entry without clearing. It reaches
            // listeners only if no result has been dispatched since the list was last filled.
            long startTime = System.currentTimeMillis();
            for (LoginListener callback : callbacks) {
                if (callback != null) {
                    callback.onResp(baseResp);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548051L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
