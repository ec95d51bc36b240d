// Stand-in for the websocketclient library's WebSocketClient (not served by any registry): hands
// on to OkHttp's WebSocket. Only the members the app calls; OkHttp answers pings itself.
package tech.gusavila92.websocketclient;

import java.net.URI;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public abstract class WebSocketClient {

    private final URI uri;
    private final Map<String, String> headers = new TreeMap<>();
    private int connectTimeout = 0;
    private long reconnectInterval = -1;
    private WebSocket webSocket;

    public WebSocketClient(URI uri) {
        this.uri = uri;
    }

    public abstract void onOpen();

    public abstract void onTextReceived(String message);

    public abstract void onBinaryReceived(byte[] data);

    /**
     * Neither this nor onPongReceived is ever called here; the library calls them for each ping or
     * pong frame, while OkHttp answers pings without telling its listener.
     */
    public abstract void onPingReceived(byte[] data);

    public abstract void onPongReceived(byte[] data);

    public abstract void onException(Exception e);

    public abstract void onCloseReceived();

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void enableAutomaticReconnection(long waitTimeBeforeReconnection) {
        this.reconnectInterval = waitTimeBeforeReconnection;
    }

    public void send(String message) {
        if (webSocket != null) {
            webSocket.send(message);
        }
    }

    public void connect() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder request = new Request.Builder().url(uri.toString());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        webSocket = client.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                WebSocketClient.this.onOpen();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onTextReceived(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                onBinaryReceived(bytes.toByteArray());
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                onCloseReceived();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                onException(new Exception(t));
                if (reconnectInterval >= 0) {
                    try {
                        Thread.sleep(reconnectInterval);
                    } catch (InterruptedException e) {
                        return;
                    }
                    connect();
                }
            }
        });
    }
}
