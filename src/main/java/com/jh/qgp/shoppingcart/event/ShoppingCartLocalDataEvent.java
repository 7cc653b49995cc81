/*
 * Carries one ShoppingCartLocalDataDTO between a publisher and a receiver. The setter stores the
 * given reference as it is, with no copy or check.
 */
package com.jh.qgp.shoppingcart.event;

import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;

public class ShoppingCartLocalDataEvent {
    private ShoppingCartLocalDataDTO cartLocalDataDTO;
    public ShoppingCartLocalDataDTO getCartLocalDataDTO() {
        return cartLocalDataDTO;
    }

    public void setCartLocalDataDTO(ShoppingCartLocalDataDTO cartLocalDataDTO) {
        this.cartLocalDataDTO = cartLocalDataDTO;
    }
}
