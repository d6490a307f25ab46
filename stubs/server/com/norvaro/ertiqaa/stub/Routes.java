package com.norvaro.ertiqaa.stub;

/**
 * The stub server's routes, one class for each part of the app.
 */
class Routes {

    static void registerAll(StubServer server) {
        MediaRoutes.register(server);
    }
}
