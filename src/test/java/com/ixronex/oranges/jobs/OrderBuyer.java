package com.ixronex.oranges.jobs;

/** The same set-up as Buyer under the name some test classes use. */
final class OrderBuyer extends Buyer {

    private OrderBuyer() {
    }
}
