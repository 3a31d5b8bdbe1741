package shopserver;

/** Shop server stand-in: the endpoints of order_module's ApiService. */
class OrderRoutes {

    static void register() {
    }
}
