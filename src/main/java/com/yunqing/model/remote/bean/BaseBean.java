/*
 * Mirrors the server's reply envelope with private fields and plain accessors. The body stays a
 * JSON string to be parsed separately, and the nested Result carries a second code apart from the
 * top-level one.
 */
package com.yunqing.model.remote.bean;

/**
 * The server's reply: code, msg, body (a JSON string) and result (with its own code).
 */
public class BaseBean {
    private int code;
    private String msg;
    private String body;
    private Result result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * Starts at 0 until set, as does the outer code.
         */
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
