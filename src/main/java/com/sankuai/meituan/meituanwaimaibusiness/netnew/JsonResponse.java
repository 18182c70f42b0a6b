/*
 * Filled by JsonRequest: a missing code reads as 1, and a missing msg as empty.
 */
package com.sankuai.meituan.meituanwaimaibusiness.netnew;

/**
 * The server's answer envelope {code, msg, data}; code 0 is success.
 */
public class JsonResponse<T> {
    public int code;
    public String msg;
    public T data;
}
