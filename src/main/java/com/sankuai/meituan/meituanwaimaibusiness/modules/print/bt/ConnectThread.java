/*
 * Opens an outgoing RFCOMM connection to one Bluetooth device on the serial-port UUID held by
 * BluetoothConnectionManager, then hands the socket to that manager. The constructor only creates
 * the socket. run makes up to eleven connect attempts, and after an IOException it also tries a
 * second socket made by reflection on channel 1. On success it clears owner.connectThread under
 * the owner's lock and calls owner.connected. When no attempt succeeds it calls
 * BluetoothConnectionManager.connectionFailed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;

import java.io.IOException;

/**
 * This thread runs while attempting to make an outgoing connection
 * with a device. It runs straight through; the connection either
 * succeeds or fails.
 */
final class ConnectThread extends Thread {
    /**
     * Not final, because run may replace it with the socket from the reflective fallback.
     */
    private BluetoothSocket socket;
    private final BluetoothDevice device;
    private String socketType;
    final BluetoothConnectionManager owner;

    public ConnectThread(BluetoothConnectionManager theOwner, BluetoothDevice device) {
        this.owner = theOwner;
        this.device = device;
        BluetoothSocket tmp = null;

        // Get a BluetoothSocket for a connection with the given BluetoothDevice
        try {
            // API level 10 and above get an insecure socket, which skips link authentication and
            // encryption; older devices get the standard secure socket.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                tmp = this.device.createInsecureRfcommSocketToServiceRecord(BluetoothConnectionManager.sppUuid);
            } else {
                tmp = this.device.createRfcommSocketToServiceRecord(BluetoothConnectionManager.sppUuid);
            }
        } catch (Exception e) {
            new StringBuilder("Socket Type: " + ( socketType ) + "create() failed");
        }
        // If creation threw, the field is null, so each connect attempt throws a non-IO exception,
        // no fallback is tried, and run ends in connectionFailed.
        this.socket = tmp;
    }

    public void run() {
          try{
            new StringBuilder("BEGIN mConnectThread SocketType:" + ( socketType ));
            setName("ConnectThread" + ( socketType ));
          }catch (Exception e){
            e.printStackTrace();
            return;
          }

          boolean connected = false;
          // Make a connection to the BluetoothSocket
            for (int i = 0; i <= 10; i++) {
                try {
                    socket.connect();
                    connected = true;
                    break;
                } catch (Exception e) {
                    try {
                        // Only an IOException from connect leads to the fallback; any other
                        // exception just moves on to the next attempt.
                        if (e instanceof IOException) {
                            // Fall back to the hidden createRfcommSocket(int) on channel 1
                            socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", new Class[]{Integer.TYPE}).invoke(device,
                                    new Object[]{Integer.valueOf(1)});
                            // The reflected socket replaces the field, so later attempts, cancel
                            // and the handoff to the owner all use it.
                            socket.connect();
                            connected = true;
                            break;
                        }
                    } catch (Exception e2){
                      try {
                          // When the fallback fails, the current socket is closed before the loop
                          // tries again.
                          socket.close();
                      } catch (Exception e3){
                        try{
                          new StringBuilder("unable to close() " + ( socketType ) + " socket during connection failure");
                        }catch (Exception e4){
                          e4.printStackTrace();
                          return;
                        }
                      }
                    }
                }
            }
          try{
            if (connected) {
                    // Reset the ConnectThread because we're done
                    synchronized (owner) {
                        // Cleared under the owner's monitor, which AcceptThread also locks while
                        // reading owner.state, before the socket is handed over.
                        this.owner.connectThread = null;
                    }

                    // Start the connected thread
                    owner.connected(socket, device, socketType);
                    return;
                }
                // Reached only after every attempt has failed.
                BluetoothConnectionManager.connectionFailed(owner);
          }catch (Exception e){
            e.printStackTrace();
          }
    }

    public void cancel() {
        try {
            // Closes whichever socket the field holds at that moment, which may be the reflected
            // one.
            this.socket.close();
        } catch (Exception e) {
          new StringBuilder("close() of connect " + ( socketType ) + " socket failed");
        }
    }
}
