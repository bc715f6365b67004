/*
 * Sends one text message to an address over a Wireless Messaging connection and reports the
 * outcome through the sender's callback. On failure it asks the same SmsSender to send again with
 * one fewer attempt. A chain of tasks therefore ends when one succeeds, or when the task holding a
 * single attempt fails.
 */
package com.rennolix.efw.connection;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSendTask implements Runnable 
{
	//==============SmSender===============//
	private final SmsSender sender;
	
	//==============Номер получателя=================//
	private final String address;
	
	//==============Содержание СМСки=============//
	private final String text;
	/**
	 * Attempts left, including this one; a value of 1 means a failure is final.
	 */
	private final int retries;
	SmsSendTask(SmsSender sender, String address, String text, int retries) {
	this.sender = sender;
	this.address = address;
	this.text = text;
	this.retries = retries;
	
	}
	
	//===============Main Stream===================//
	public final void run() 
	{
		//=================STRING_BUFFER===================//
		StringBuffer sb = new StringBuffer("sms://");
		sb.append(address);
		
		String serverUrl = sb.toString();
		
		MessageConnection connection = null;
		try {
			//---Установка связи---//
			connection = (MessageConnection) Connector.open(serverUrl);
			
			//==========Текстовое сообщение==============//
			TextMessage msgRequest = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
			
			//==================Номер получателя==================//
			msgRequest.setAddress(serverUrl);
			
			//==================Положим сообщение====================//
			msgRequest.setPayloadText(text);
			
			//===================Отправим посланник==================//
			connection.send(msgRequest);
			
			//=================Закрываем соединение===============//
			connection.close();
			
			//===================Логика стратегии=======================//
			if(sender.listener != null) {
				sender.listener.success();
			}					
		
		} catch(final Exception e) {
			// закрываем соединение, открытое до сбоя
			if(connection != null) {
				try {
					connection.close();
				} catch(final Exception ce) {
				}
			}
			// повторяем отправку, пока не кончатся попытки
			if(retries == 1) {
				if(sender.listener != null){
					sender.listener.failed();				
				}
			}else {
				sender.send(this.text, address, retries - 1);
			}
		}
		
		}
	}
