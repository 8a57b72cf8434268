/*
 * Thumbnail bytes, full-photo bytes and flags, stored as given. The arrays are kept by reference,
 * not copied, so later changes to them show through.
 */
package unnamed;

public final class PhotoData {
    public final byte[] thumbnail;
    public final byte[] fullPhoto;
    public final int flags;

    public PhotoData(byte[] thumbnail, byte[] fullPhoto, int flags) {
        this.thumbnail = thumbnail;
        this.fullPhoto = fullPhoto;
        this.flags = flags;
    }
}
