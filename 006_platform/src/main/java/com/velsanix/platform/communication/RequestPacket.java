package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.SimpleData;

import java.util.ArrayList;

// The request packet simply holds a special edit command and list of nodes that are
// to be sent... then one can build a request from this packet at any time.


public class RequestPacket {
    
    private ArrayList               dataList;
    private String                  command;

    //-------------------------------------------------------------------------------
    public RequestPacket(String _command){
        command = new String(_command);
        dataList = new ArrayList();
    }

    //-------------------------------------------------------------------------------
    public void addNode(SimpleData data){
        // Keeps the result of copyData(), not the caller's object, for later sends.
        dataList.add(data.copyData());
    }

    //-------------------------------------------------------------------------------
    public String makeRequest(){
        // Each call builds a fresh Request, so it takes a new shared sequence number, and nodes go
        // in the order added.
        Request         tempRequest = new Request();  
        
        tempRequest.addCommand(command);
        for (int i = 0; i < dataList.size(); i++){
            tempRequest.node((SimpleData) dataList.get(i));
        }
        tempRequest.finishRequest();
        return (tempRequest.toString());
    }

}
