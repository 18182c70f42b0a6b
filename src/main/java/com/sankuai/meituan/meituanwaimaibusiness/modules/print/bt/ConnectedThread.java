/*
 * Owns an open Bluetooth socket. run keeps reading from it only to detect when the link drops,
 * while the write methods send print data on the calling thread. A write fills each block with
 * whole byte arrays up to 1024 bytes, writes the block in one call and sleeps four seconds between
 * blocks. When a read throws, run reports to the manager through notifyConnectionLost and
 * connectionLost, then ends.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * This thread runs during a connection with a remote device.
 * It handles all incoming and outgoing transmissions.
 */
final class ConnectedThread extends Thread {
    private final InputStream inputStream;
    private final OutputStream outputStream;
    final BluetoothConnectionManager owner;
    private final BluetoothSocket socket;

    public ConnectedThread(BluetoothConnectionManager manager, BluetoothSocket socket,
            String socketType) {
        OutputStream outputSTd;
        InputStream inputSTd;
        owner = manager;
        new StringBuilder("create ConnectedThread: " + ( socketType ));
        this.socket = socket;
        // If the input stream cannot be obtained, both streams stay null and the constructor
        // returns early.
        try {
            inputSTd = socket.getInputStream();
        } catch(Exception e) {
            outputSTd = null;
            inputSTd = null;
            inputStream = inputSTd;
            outputStream = outputSTd;
            return;
        }

        try {
            outputSTd = socket.getOutputStream();
          }
          catch (Exception e) {
            // A missing output stream keeps the input stream; a later write then throws inside
            // writeRange and write's catch swallows it.
            outputSTd = null;
          }

        inputStream = inputSTd;
        outputStream = outputSTd;
    }

    /**
     * Joins the arrays at indexes start up to but not including end into one array of byteLengths
     * bytes and writes it in a single call; callers pass the summed length of that range.
     */
    private void writeRange(List<byte[]> data, int start, int end, int byteLengths) {
        byte[] output = new byte[byteLengths];
        int position = 0;
        for (int i = start; i < end; i++) {
            System.arraycopy(data.get(i), 0, output, position, data.get(i).length);
            position += data.get(i).length;
        }
        try {
            this.outputStream.write(output);
        } catch (IOException e2) {
          e2.printStackTrace();
        }
    }

    // Sends the data in blocks of at most 1024 bytes, pausing between blocks
    private void writeChunked(List<byte[]> data) {
        // offset counts bytes in the current block and start is the index of its first array.
        // Example with arrays of 600, 500 and 100 bytes: at index 1 the offset is 1100, which is
        // over 1024. So array 0 is written as 600 bytes, the thread sleeps, and a new block starts
        // at index 1 with offset 500. The tail then writes arrays 1 and 2 as 600 bytes.
        int offset = 0;
        int start = 0;
        for (int i = 0; i < data.size(); i++) {
            try {
                offset += data.get(i).length;
                if (offset > 1024) {
                    writeRange(data, start, i, offset - data.get(i).length);


                    // Pauses four seconds after each full block, blocking whichever thread called
                    // write.
                    Thread.sleep(4000);


                    start = i;
                    offset = data.get(i).length;
                }
            } catch (InterruptedException e2) {
              e2.printStackTrace();
              break;
            }
        }
        // Writes the last, possibly partial block; an empty list skips this because start and size
        // are both 0.
        if (start < data.size()) {
            writeRange(data, start, data.size(), offset);
        }
    }

    public void cancel() {
        try {
            this.socket.close();
        } catch (Exception e) {

        }
    }

    public void run() {
        // Bytes read into this buffer are discarded; the loop only serves to report a lost
        // connection when a read fails.
        byte[] buffer = new byte[1024];
        while (true) {
            try {
                this.inputStream.read(buffer);
            } catch (IOException e) {
                // The static notifier and then the instance method are both called, in this order,
                // before the thread ends.
                BluetoothConnectionManager.notifyConnectionLost(owner);
                this.owner.connectionLost();
                return;
            } catch (Exception e2) {
                BluetoothConnectionManager.notifyConnectionLost(owner);
                this.owner.connectionLost();
                return;
            }
        }
    }

    public void write(List<byte[]> out) {
        try {
            // Exceptions from the write path are swallowed, so callers get no signal that a write
            // failed.
            writeChunked(out);
        } catch (Exception e) {

        }
    }

    /**
     * Sleeps delay milliseconds on the calling thread first; an interrupt during that sleep drops
     * the whole write.
     */
    public void writeDelayed(List<byte[]> out, long delay) {
        try {
            Thread.sleep(delay);
            writeChunked(out);
        } catch (Exception e) {
        }
    }

}
