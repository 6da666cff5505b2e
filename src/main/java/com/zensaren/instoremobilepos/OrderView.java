package com.zensaren.instoremobilepos;

/**
 * Sales-order screen (left menu "Order"): the selling screen's product grid and cart, and the host
 * of ProductDetailForOrderFragment, which adds a line and then reloads the cart through
 * getCartList().
 */
public class OrderView extends HomeActivity {
}
