/*
 * Runs a javax.crypto Cipher over Netty buffers, copying the readable bytes into a reusable input
 * array. It then either appends the cipher output to a caller's buffer or returns it in a newly
 * allocated heap buffer. Both paths call update rather than doFinal, so the cipher state carries
 * from one packet to the next and calls must come in stream order.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class CipherCodec {
    private final Cipher cipher;
    private byte[] inputBuffer = new byte[0];
    private byte[] outputBuffer = new byte[0];

    /**
     * The scratch array only grows and is otherwise reused, so the returned array may be longer
     * than the data and callers must pass the length themselves; packets of 100, 40 and 300 bytes
     * leave capacities 100, 100 and 300.
     */
    private byte[] copyToInput(ByteBuf buf) {
        int length = buf.readableBytes();

        if (this.inputBuffer.length < length) {
            this.inputBuffer = new byte[length];
        }

        buf.readBytes(this.inputBuffer, 0, length);
        return this.inputBuffer;
    }

    protected CipherCodec(Cipher cipherIn) {
        this.cipher = cipherIn;
    }

    protected void process(ByteBuf input, ByteBuf target) throws ShortBufferException {
        int length = input.readableBytes();
        byte[] input_bytes = this.copyToInput(input);

        int output_length = this.cipher.getOutputSize(length);

        if (this.outputBuffer.length < output_length) {
            this.outputBuffer = new byte[output_length];
        }

        // The count returned by update, not output_length, decides how many bytes reach target.
        target.writeBytes(this.outputBuffer, 0, this.cipher.update(input_bytes, 0, length, this.outputBuffer));
    }

    protected ByteBuf processToHeap(ChannelHandlerContext ctx, ByteBuf input) throws ShortBufferException {
        int length = input.readableBytes();
        byte[] input_bytes = this.copyToInput(input);

        ByteBuf output = ctx.alloc().heapBuffer(this.cipher.getOutputSize(length));
        // update writes straight into the heap buffer's backing array at its offset, and its
        // returned count becomes the writer index, so only the produced bytes are readable.
        output.writerIndex(this.cipher.update(input_bytes, 0, length, output.array(), output.arrayOffset()));
        return output;
    }
}
