/*
 * Holds a mutable, serializable x/y pair in boxed Float fields; the setters return this for
 * chaining, and the getters unbox, so coordinates must be set before they are read.
 */
package br.com.torlalin.cleanversion.bill.chart;

import java.io.Serializable;

public class Point implements Serializable {
    protected Float x;
    protected Float y;


    public Point(){}

    public Point(float x, float y) {
    this.x = x;
    this.y = y;

    }



        public float getX() {
            return this.x;
        }

        public Point setX(float x) {
            this.x = x;
            return this;
        }

        public float getY() {

            return this.y;
        }

        public Point setY(float y) {
            this.y = y;
            return this;
        }

    }
