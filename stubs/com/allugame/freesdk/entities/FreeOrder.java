// Stand-in for the FreeSDK's order: keeps what the game pays for.
package com.allugame.freesdk.entities;

public class FreeOrder {
    public final String title, cpOrderId, cpInfo;
    public final float money;

    public FreeOrder(String title, String cpOrderId, float money, String cpInfo) {
        this.title = title;
        this.cpOrderId = cpOrderId;
        this.money = money;
        this.cpInfo = cpInfo;
    }
}
