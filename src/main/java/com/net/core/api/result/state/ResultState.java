/*
 * Immutable request state, built only through the three factories: loading carries nothing,
 * success carries data, and error carries a message that is also exposed as error. state is
 * private, so callers test it through isLoading, isSuccess and isError.
 */
package com.net.core.api.result.state;

/** The state of a request that a screen follows: loading, then success with its data or an error with its message. */
public final class ResultState<T> {
    private static final int LOADING = 0;
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;

    private final int state;
    public final T data;
    public final String message;
    /** The error's message, under the name the wallet reads. */
    public final String error;

    /**
     * state is always one of the three constants, so exactly one is-method answers true.
     */
    private ResultState(int state, T data, String message) {
        this.state = state;
        this.data = data;
        this.message = message;
        this.error = message;
    }

    public static <T> ResultState<T> loading() {
        return new ResultState<>(LOADING, null, null);
    }

    public static <T> ResultState<T> success(T data) {
        return new ResultState<>(SUCCESS, data, null);
    }

    public static <T> ResultState<T> error(String message) {
        return new ResultState<>(ERROR, null, message);
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    public boolean isSuccess() {
        return state == SUCCESS;
    }

    public boolean isError() {
        return state == ERROR;
    }
}
