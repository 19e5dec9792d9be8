package com.quasato.server;

/**
 * A group of endpoints of the jobs-service stand-in (one domain per class). ShankServer.modules()
 * lists them and calls register, which adds the handlers with server.on(name, handler).
 */
public interface Endpoints {
    void register(ShankServer server);
}
