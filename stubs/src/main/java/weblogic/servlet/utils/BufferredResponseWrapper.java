// Stand-in for the vendor server's buffered response: keeps the status and the bytes of an included resource.
package weblogic.servlet.utils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class BufferredResponseWrapper extends HttpServletResponseWrapper {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int status = SC_OK;
    private PrintWriter writer;

    public BufferredResponseWrapper(HttpServletResponse response) {
        super(response);
    }

    public void setStatus(int sc) { status = sc; }
    /**
     * Only the code is recorded: nothing is committed or sent, and a committed response gives no
     * IllegalStateException, unlike the Servlet API's sendError.
     */
    public void sendError(int sc) { status = sc; }
    public void sendError(int sc, String msg) { status = sc; }
    public int getStatus() { return status; }

    public ServletOutputStream getOutputStream() {
        return new ServletOutputStream() {
            public void write(int b) { bytes.write(b); }
            public void write(byte[] b, int off, int len) { bytes.write(b, off, len); }
            public boolean isReady() { return true; }
            public void setWriteListener(WriteListener listener) { }
        };
    }

    public PrintWriter getWriter() throws UnsupportedEncodingException {
        if (writer == null)
            writer = new PrintWriter(new OutputStreamWriter(bytes, getCharacterEncoding()));
        return writer;
    }

    /** The bytes written so far. */
    public byte[] getContent() {
        if (writer != null)
            writer.flush();
        return bytes.toByteArray();
    }
}
