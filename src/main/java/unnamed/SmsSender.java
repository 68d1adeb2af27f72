/*
 * Sends one fixed text message on a background thread: start launches run, which calls sendSms
 * with a hard-coded address and text.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable {
	public final void start()
	{
		(new Thread(this)).start();
	}
	public final void run()
	{
		try
		{
			sendSms("sms://09000000000:1234", "Replay For Safaryab Member");
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		catch (InterruptedException ex1)
		{
			ex1.printStackTrace();
		}
	}

	/**
	 * Opens a message connection, fills a text message and sends it; any failure is printed here
	 * and not rethrown, so callers learn nothing of it.
	 */
	private static void sendSms(String address, String message) throws IOException, InterruptedException
	{
		try
		{
			MessageConnection smsconn = (MessageConnection)Connector.open(address);
			TextMessage txtmessage = (TextMessage) smsconn.newMessage(MessageConnection.TEXT_MESSAGE);
			txtmessage.setPayloadText(message);
			smsconn.send(txtmessage);

		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}


	}
}
