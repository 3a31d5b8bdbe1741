package shopserver;

/** Shop server stand-in: the endpoints of cart_module's ApiService. */
class CartRoutes {

    static void register() {
    }
}
