import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream over a slice of a byte array. The range is pos..end, and end is clamped to
 * buf.length.
 */
public final class SubByteInputStream extends InputStream {

    /**
     * ストリームから読み取ったことをマークする次のbuffer要素のインデックス.
     */
    public int markPos = 0;

    /**
     * 次に読み取るbuffer要素のインデックス.
     */
    public int pos;

    /**
     * 入力元ストリームのbuffer要素保持配列.
     */
    public byte[] buffer;

    /**
     * これ以上読み取れないbuffer要素を指すインデックス.
     */
    public int end;

    /**
     * コンストラクタ.
     * @param buf 入力元ストリームのbuffer要素を保持する配列
     * @param offset 読み取り元配列のオフセット値
     * @param length 読み取り元配列の有効な長さ
     */
    public SubByteInputStream(byte[] buf, int offset, int length) {
        this.buffer = buf;
        this.pos = offset;
        this.end = isOverBufLength(offset + length) ?
                        buf.length : offset + length;
        this.markPos = offset;
    }

    /**
     * {@inheritDoc}<br/>
     * <br/>
     * ストリームから次に読み取りされるbuffer要素を返すメソッド.<br/>
     * １つの要素はbyte型のため、int型に変換されて返される.
     * @return ストリームから読み取った要素
     */
    public synchronized int read() {

        // Masking with 0xFF returns 0..255, so -1 signals only the end of the data.
        return pos < end ? buffer[pos++] & 0xFF : -1;
    }

    /**
     * {@inheritDoc}<br/>
     * <br/>
     * ストリームから次に読み取りされるbuffer要素の列を指定の配列に格納して返すメソッド.<br/>
     * @param targetBuf 読み取り要素を格納する配列
     * @param offset 格納先
     * @return 実際に読み取ったbuffer要素数
     */
    public synchronized int read(byte[] targetBuf, int offset, int length) {
        // 例外処理
        if (targetBuf == null) {
            throw new NullPointerException();
        } else if (offset < 0 || offset > targetBuf.length
                || length < 0 || offset + length > targetBuf.length
                || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        } else if (pos >= end) {
            return -1;
        }

        // 指定のバッファ位置が終端を超えないか確認
        if (isOverEndIndex(pos + length)) {
            length = end - pos;
        }
        if (length <= 0) {
            return 0;
        }

        // 指定のバッファに読み取りしたbyte列をコピー
        System.arraycopy(this.buffer, this.pos, targetBuf, offset, length);
        this.pos += length;

        return length;
    }

    /**
     * {@inheritDoc}<br/>
     * <br/>
     * 指定した要素数だけ読み飛ばす.<br/>
     * @param nums 読み飛ばすbuffer要素数
     * @return 実際に読み飛ばした要素数
     */
    public synchronized long skip(long nums) {
        // Requests past end are cut to the rest. A negative count skips nothing and returns 0.
        if (isOverEndIndex(pos + nums)) {
            nums = end - pos;
        }
        if (isUnderZero(nums)) {
            return 0;
        } else {
            pos += nums;
            return nums;
        }
    }

    /**
     * {@inheritDoc}<br/>
     * <br/>
     * 読み取り可能な残りのbuffer要素数を返す.
     * @return 読み取り可能な残りの要素数
     */
    public synchronized int available() {
        return end - pos;
    }

    /**
     * {@inheritDoc}<br/>
     * <br/>
     * このストリームはマークとリセットをサポートするようオーバーライドされている.<br/>
     * @return 必ずtrue
     */
    public boolean markSupported () {
        return true;
    }

    /**
     * {@inheritDoc}<br/>
     * <br/>
     * 現在、要素を取り出そうとしているbuffer要素のインデックスを記憶する.<br/>
     * @param dummy 使わないので何入れてもOK
     */
    public void mark(int dummy) {
        // The read limit argument is ignored, so the mark never expires.
        markPos = pos;
    }

    /**
     * {@inheritDoc}<br/>
     * <br/>
     * {@link #mark(int)}で記憶したbufferインデックスに変更する.
     */
    public synchronized void reset() {
        pos = markPos;
    }

    /**
     * {@inheritDoc}<br/>
     * <br/>
     * ストリームを閉じる.<br/>
     * 各フィールドは初期化される.<br/>
     */
    public synchronized void close() throws IOException {
        // After close, buffer is null; later reads with pos < end cannot happen because end is 0.
        this.buffer = null;
        this.end = 0;
        this.pos = 0;
        this.markPos = 0;
    }

    /**
     * 引数long値は0より小さいか.
     * @param target 判定対象のlong値
     * @return trueの場合はマイナス値
     */
    private boolean isUnderZero(long target) {
        return target < 0;
    }

    /**
     * 引数long値はbuffer.lengthを超えないか.
     * @param target 判定対象のlong値
     * @return trueの場合はbuffer.lengthを超える
     */
    private boolean isOverBufLength(long target) {
        return target > buffer.length;
    }

    /**
     * 引数値はSubByteInputStreamのendを超えないか.
     * @param target 判定対象のlong値
     * @return trueの場合はendを超える
     */
    private boolean isOverEndIndex(long target) {
        return target > end;
    }
}
