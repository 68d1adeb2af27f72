/*
 * Stand-in for the phone network's SMS service, which is a device and is not rebuilt here.
 * A MicroEmulator extension (--impl sms.SmsStandIn) that serves the "sms" scheme: a message
 * sent through it goes nowhere; its address and text are printed on standard output and kept
 * in SENT.
 */
package sms;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

public class SmsStandIn extends ConnectorAdapter implements ImplementationInitialization {

    /** Every message sent, in order. */
    public static final Vector SENT = new Vector();

    public void registerImplementation(Map parameters) {
        ImplFactory.registerGCF("sms", this);
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    public Connection open(final String name, int mode, boolean timeouts) {
        return new MessageConnection() {
            public Message newMessage(String type) {
                return newMessage(type, name);
            }

            public Message newMessage(String type, String address) {
                // The type is ignored and a text message is always made; WMA gives a binary
                // message for the binary type.
                return new Text(address);
            }

            public void send(Message message) {
                System.out.println("SMS to " + message.getAddress() + ": " + ((TextMessage) message).getPayloadText());
                SENT.addElement(message);
            }

            public int numberOfSegments(Message message) {
                // Always 0 here, which WMA uses for a message it cannot send.
                return 0;
            }

            public Message receive() throws IOException {
                throw new IOException("receiving is not part of this stand-in");
            }

            public void setMessageListener(MessageListener listener) throws IOException {
                throw new IOException("receiving is not part of this stand-in");
            }

            public void close() {
            }
        };
    }

    static class Text implements TextMessage {
        private String address;
        private String text;

        Text(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
