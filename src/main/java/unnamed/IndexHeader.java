/*
 * Writes an index header as version, offset, length, kind and entryCount, then entryCount records
 * of short offset, int length and byte kind. It returns false if the stream throws an IOException.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

final class IndexHeader implements Serializable {
	protected short offset;
	protected int length;
    protected byte kind;
    protected byte entryCount;
    protected ArrayList entries;
    private byte version = 2;
	
	IndexHeader() {
		this.offset = 0;
    	this.length = 0;
    	this.kind = 0;
    	this.entryCount = 0;
    	this.entries = new ArrayList();
	}
	
	protected final Boolean write(DataOutputStream outputStream) {
		try {
            outputStream.writeByte(version);
            outputStream.writeShort(offset);
            outputStream.writeInt(length);
            outputStream.writeByte(kind);
            outputStream.writeByte(entryCount);
            // Loops to entryCount rather than entries.size(), so the list must hold at least that
            // many IndexRecord objects.
            for (int i = 0; i < this.entryCount; i++) {
                outputStream.writeShort(((IndexRecord)entries.get(i)).offset);
                outputStream.writeInt(((IndexRecord)entries.get(i)).length);
                outputStream.writeByte(((IndexRecord)entries.get(i)).kind);
            }
        } catch (IOException e) {
            return false;
        }
		return true;
	}
}
