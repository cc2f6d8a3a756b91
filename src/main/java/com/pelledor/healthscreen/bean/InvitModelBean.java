package com.pelledor.healthscreen.bean;

/**
 * A row of InvitAdapter: a name, its state ("1" can be called) and whether it is selected.
 */
public class InvitModelBean {
    private String name;
    private String sate;
    private boolean select;

    public String getName() {
        return name;
    }

    public String getSate() {
        return sate;
    }

    public boolean isSelect() {
        return select;
    }
}
