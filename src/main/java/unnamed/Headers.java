/*
 * Keeps header names and values in one flat array, filled once from a HeadersBuilder and never
 * written again, with each name at slot 2i and its value at slot 2i+1. Lookups go by position
 * through nameAt and valueAt, or by name through value. newBuilder hands the same sequence to a
 * fresh HeadersBuilder for editing.
 */
package unnamed;

import java.util.Arrays;

/**
 * 请求头部消息.
 * 不可变.
 */
public final class Headers
{
    /** 头部信息 */
    private final String[] namesAndValues;

    /**
     * 根据传入的HeadersBuilder实例构造实例.
     * @param builder HeadersBuilder实例
     */
    Headers(HeadersBuilder builder)
    {
        String[] parameter = new String[] {};
        namesAndValues = builder.namesAndValues.toArray(parameter);
    }

    /**
     * 获取头部消息的数量.
     * @return int
     */
    public final int size()
    {
        // Each header takes two slots, so a 6-element array gives 3. The division truncates, so a
        // trailing name with no value is not counted.
        return namesAndValues.length / 2;
    }

    /**
     * 获取指定位的header.
     * @param index 需要获取的头部的索引
     * @return String 头部信息
     */
    public final String nameAt(int index)
    {
        // Out-of-range positions return null instead of throwing. With 3 headers, nameAt(3)
        // computes slot 6, equal to the length, and gives null.
        int nameIndex = index * 2;
        if (nameIndex < 0 || nameIndex >= namesAndValues.length)
        {
            return null;
        }

        return namesAndValues[nameIndex];
    }

    /**
     * 获取指定HTTP头部信息的值,不区分大小写, 如果存在多个值, 只返回最后一个值.
     * @param name 头部名
     * @return 头部的值
     */
    public final String value(String name)
    {
        String[] headers = namesAndValues;
        // Walks the name slots from the end, so with Accept: a followed by accept: b the result is
        // b. A null name throws NullPointerException on the first comparison; an empty array gives
        // null.
        for (int i = headers.length - 2; i >= 0; i -= 2)
        {
            if (name.equalsIgnoreCase(headers[i]))
            {
                return headers[i + 1];
            }
        }

        return null;
    }

    /**
     * 获取HeadersBuilder实例.
     * @return HeadersBuilder实例
     */
    public final HeadersBuilder newBuilder()
    {
        HeadersBuilder headersBuilder = new HeadersBuilder();
        headersBuilder.namesAndValues.addAll(
                Arrays.asList(namesAndValues));

        return headersBuilder;
    }

    /**
     * 获取指定索引位置中头部的值.
     * @param index 需要获取的头部的索引
     * @return String 头部的值
     */
    public final String valueAt(int index)
    {
        int valueIndex = index * 2 + 1;
        if (valueIndex < 0 || valueIndex >= namesAndValues.length)
        {
            return null;
        }

        return namesAndValues[valueIndex];
    }

    /**
     * 获取Headers的String实例.
     * @return String
     */
    @Override
    public final String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0, size = size(); i < size; i++)
        {
            String name = nameAt(i);
            String value = valueAt(i);
            stringBuilder.append(name).append(": ").append(value)
                         .append("\n");
        }

        return stringBuilder.toString();
    }
}
