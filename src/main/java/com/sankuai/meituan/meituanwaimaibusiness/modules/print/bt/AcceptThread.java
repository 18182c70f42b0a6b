package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

/**
 * This thread runs while listening for incoming connections. It behaves
 * like a server-side client. It runs until a connection is accepted
 * (or until cancelled).
 */
final class AcceptThread extends Thread {

    // The local server socket
    private final BluetoothServerSocket serverSocket;
    private String socketType;
    final BluetoothConnectionManager owner;

    public AcceptThread(BluetoothConnectionManager manager) {
        BluetoothServerSocket tmp = null;
        owner = manager;

        // Create a new listening server socket
        try {
          tmp = manager.adapter.listenUsingRfcommWithServiceRecord("ExampleBtService", BluetoothConnectionManager.sppUuid);
        } catch (Exception e) {
          new StringBuilder("Socket Type: " + ( socketType ) + "listen() failed");
        }
        serverSocket = tmp;
    }

    /**
     * Closing the server socket makes a blocked accept() in run() throw, which breaks the loop and
     * ends the thread. If listening failed, serverSocket is null, and the resulting exception is
     * swallowed by the catch below.
     */
    public  void cancel() {
        new StringBuilder("Socket Type" + ( socketType ) + "cancel " + (AcceptThread.this ));
        try {
            serverSocket.close();
        } catch (Exception e) {
            new StringBuilder("Socket Type" + ( socketType ) + "close() of server failed");
        }
    }

    public void run() {
      try {
          new StringBuilder("Socket Type: " + ( socketType ) + "BEGIN mAcceptThread" + ( AcceptThread.this ));
          setName("AcceptThread" + ( socketType ));
        } catch (Exception e){
          e.printStackTrace();
          return;
        }

        BluetoothSocket socket = null;

        // Listen to the server socket if we're not connected
        while ( true ) {
                  try{
                    // State 3 is checked before every accept(), so once the owner reaches it no
                    // further connection is accepted.
                    if(owner.state == 3){
                      try{
                        new StringBuilder("END mAcceptThread, socket Type: " + ( socketType ));
                        break;
                      }catch (Exception e){
                        e.printStackTrace();
                        return;
                      }
                    }
                    // With a null serverSocket the call throws at once, so the thread ends on its
                    // first pass.
                    try {
                        // This is a blocking call and will only return on a
                        // successful connection or an exception
                        socket = serverSocket.accept();
                    } catch (Exception e) {
                        new StringBuilder("Socket Type: " + ( socketType ) + "accept() failed");
                        break;
                    }


                    // If a connection was accepted
                    if (socket != null) {
                        // Holding the owner's lock keeps the state read and the hand-off together
                        // against other code that locks owner, such as ConnectThread.
                        synchronized (owner) {
                            switch (owner.state) {
                            case 1:
                            case 2:
                                // Situation normal. Start the connected thread.
                                owner.connected(socket, socket.getRemoteDevice(),
                                        socketType);
                                break;
                            case 0:
                            case 3:
                                // Either not ready or already connected. Terminate new socket.
                                try {
                                    // A close failure is ignored; the socket is dropped either
                                    // way.
                                    socket.close();
                                } catch (IOException e) {

                                }
                                break;
                            }
                        }
                    }
                  }catch (Exception e){
                    e.printStackTrace();
                    break;
                  }
          }

    }
}
