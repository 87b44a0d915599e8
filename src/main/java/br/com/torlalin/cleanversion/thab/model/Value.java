/*
 * Serializable pair of float amounts, the original and the remaining one, both zero until set.
 */
package br.com.torlalin.cleanversion.thab.model;

import java.io.Serializable;

public class Value implements Serializable {
    private float original;
    private float remaining;

    public float getOriginal() {
        return original;
    }

    public void setOriginal(float original) {
        this.original = original;
    }

    public float getRemaining() {
        return remaining;
    }

    public void setRemaining(float remaining) {
        this.remaining = remaining;
    }
}
