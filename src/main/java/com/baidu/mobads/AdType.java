/*
 * Ad type constants, each carrying an integer code; parse turns a code back into a constant, and
 * getValue, toString and a() expose the code, a lowercase name and the p constant of the same
 * name.
 */
package com.baidu.mobads;

/**
 * 百度移动联盟广告类型
 */
public enum AdType {

    /**
     * 文本广告
     */
    TEXT(1),
    /**
     * 图片广告
     */
    IMAGE(2);

    private int a;

    AdType(int value) {
        this.a = value;
    }

    public static void main(String[] args) {
        for (AdType type : values())
            System.out.println(type.toString());

    }

    public static AdType parse(int value) {
        // Unknown codes fall back to TEXT, so parse(7) returns TEXT.
        return TEXT.getValue() == value ? TEXT : IMAGE.getValue() == value ? IMAGE : TEXT;
    }

    final p a() {
        p result = p.TEXT;
        switch (this) {
            case TEXT:
                result = p.TEXT;
                break;
            case IMAGE:
                result = p.IMAGE;
                break;
            default:
                break;
        }
        return result;
    }

    public final int getValue() {
        return this.a;
    }

    @Override
    public final String toString() {
        // Lowercases the constant name, so TEXT prints as "text"; parse works on codes and does
        // not use this string.
        return super.toString().toLowerCase();
    }
}
