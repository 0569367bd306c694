package app.http;

import runtime.Preconditions;

import interceptor.DefaultInterceptor;

/**
 * Interceptor turning a {@link Request} and its {@link Response} into a
 * {@link Result}.
 */
public interface Interceptor {
    final class Defaults {
        /**
         * The private constructor keeps this the only Defaults instance.
         */
        static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }

        /**
         * Interceptor that always returns a null result.
         */
        private static final class NoOpInterceptor implements Interceptor {
            /**
             * Creates a new instance of No operation interceptor.
             */
            public NoOpInterceptor() {
            }

            @Override
            public Result intercept(Request request, Response response) {
                // Throws on a null response even though it ignores the response; a null request is
                // accepted.
                Preconditions.checkNotNull(response, "response");
                return null;
            }
        }

    }

    Defaults DEFAULTS = Defaults.INSTANCE;

    static final Interceptor NO_OP = new Defaults.NoOpInterceptor();

    /**
     * Built once when the interface is initialised and shared by every user.
     */
    static final Interceptor DEFAULT_CHAIN = new DefaultInterceptor(null, 1, null);

    /**
     * Intercepts a {@link Request} and its {@link Response} into a {@link Result}.
     * 
     * @param request the Request being processed.
     * @param response the Response object to be intercepted.
     * 
     * @return the result, or null.
     */
    Result intercept(Request request, Response response);

}
