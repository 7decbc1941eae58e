/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. Thrown by a handler to answer
 * an error envelope (result_code, Chinese result_desc) instead of data.
 */
package com.daldanor.stubserver;

public class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    public final String code;

    public ApiError(String desc) {
        this("1", desc);
    }

    public ApiError(String code, String desc) {
        super(desc);
        this.code = code;
    }
}
