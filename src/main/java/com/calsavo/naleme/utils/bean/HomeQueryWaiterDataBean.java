/*
 * Waiter query summary: today's, current and history order counts as ints, and lastMoney as a
 * Double.
 */
package com.calsavo.naleme.utils.bean;

public class HomeQueryWaiterDataBean {
    private int todayOrder;
    private int currentOrder;
    /**
     * The only boxed field, so it alone can be null. Unboxing a null lastMoney into a double
     * throws NullPointerException.
     */
    private Double lastMoney;
    private  int historyOrder;

    public HomeQueryWaiterDataBean(int todayOrder, int currentOrder, Double lastMoney, int historyOrder) {
        this.todayOrder = todayOrder;
        this.currentOrder = currentOrder;
        this.lastMoney = lastMoney;
        this.historyOrder = historyOrder;
    }

    public int getTodayOrder() {
        return todayOrder;
    }

    public void setTodayOrder(int todayOrder) {
        this.todayOrder = todayOrder;
    }

    public int getCurrentOrder() {
        return currentOrder;
    }

    public void setCurrentOrder(int currentOrder) {
        this.currentOrder = currentOrder;
    }

    public Double getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(Double lastMoney) {
        this.lastMoney = lastMoney;
    }

    public int getHistoryOrder() {
        return historyOrder;
    }

    public void setHistoryOrder(int historyOrder) {
        this.historyOrder = historyOrder;
    }
}
