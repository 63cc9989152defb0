package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IM (group chat) server, which can't be had here: clients connect to it, and each message sent
 * to it (the message's JSON) is delivered to every client connected at that time.
 */
public final class ImServer {
    private static final List<Client> clients = new CopyOnWriteArrayList<>();

    private ImServer() {
    }

    public interface Client {
        void onMessage(String json);
    }

    public static void connect(Client client) {
        clients.add(client);
    }

    public static void disconnect(Client client) {
        clients.remove(client);
    }

    /** Delivers the message to the connected clients; how many got it. */
    public static int send(String json) {
        for (Client client : clients) {
            client.onMessage(json);
        }
        return clients.size();
    }
}
