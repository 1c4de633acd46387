/*
 * One activity row in the boss query summary: a title with an order count and a money total, all
 * kept as Strings.
 */
package com.calsavo.naleme.utils.bean;

public class HomeQueryBossData2Bean {
    private String title;
    /**
     * Counts and money are Strings, so sorting them compares text: "10" sorts before "9".
     */
    private String countOrder;
    private String countMoney;

    public HomeQueryBossData2Bean(String title, String countOrder, String countMoney) {
        this.title = title;
        this.countOrder = countOrder;
        this.countMoney = countMoney;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountOrder() {
        return countOrder;
    }

    public void setCountOrder(String countOrder) {
        this.countOrder = countOrder;
    }

    public String getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(String countMoney) {
        this.countMoney = countMoney;
    }
}
