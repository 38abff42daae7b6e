/*
 * Numbers are kept as their String.valueOf text, so an amount of 6 logs as 6.0.
 */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the QuickSDK stand-in (a sign-in and billing service, not rebuilt
 * here): an order to pay. It keeps the values set on it, to be logged.
 */
public class OrderInfo {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setGoodsDesc(String v) {
        values.put("goodsDesc", v);
    }

    public void setCpOrderID(String v) {
        values.put("cpOrderID", v);
    }

    public void setGoodsName(String v) {
        values.put("goodsName", v);
    }

    public void setCount(int v) {
        values.put("count", String.valueOf(v));
    }

    public void setAmount(double v) {
        values.put("amount", String.valueOf(v));
    }

    public void setGoodsID(String v) {
        values.put("goodsID", v);
    }

    public void setExtrasParams(String v) {
        values.put("extrasParams", v);
    }

    public String getCpOrderID() {
        return values.get("cpOrderID");
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
