/*
 * Holds a byte array given to the constructor; the no-argument constructor leaves it null.
 */
package app.data;

public class ByteData {

    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public ByteData(){

    }

    public ByteData(byte[] data){
        this.data = data;
    }
}
