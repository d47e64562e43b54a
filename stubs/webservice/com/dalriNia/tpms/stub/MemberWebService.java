/*
 * Stand-in for the member web service, a sign-in service that is not rebuilt here. It answers the
 * app's three calls from a small in-memory member list given at its start, each member written
 * id:token:email:confirmed (confirmed is 1 or 0). Start it with
 *   java stubs/webservice/com/dalriNia/tpms/stub/MemberWebService.java PORT [MEMBER ...]
 */
package com.dalriNia.tpms.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberWebService {
    private final List<String[]> mMembers = new ArrayList<>();

    public static HttpServer start(int iPort, String... members) throws IOException {
        MemberWebService service = new MemberWebService();
        for (String strMember : members) {
            service.mMembers.add(strMember.split(":", -1));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", iPort), 0);
        server.createContext("/", service::answer);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String strBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String strPair : strBody.split("&")) {
            String[] pair = strPair.split("=", 2);
            if (pair.length == 2) {
                params.put(pair[0], URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
            }
        }
        String strCall = exchange.getRequestURI().getPath();
        String strReply;
        if (strCall.equals("/LoginByMemberId")) {
            String[] member = find(0, params.get("MemberId"));
            if (member == null) {
                strReply = reply(200, "No such member", 1, null);
            } else if (!member[1].equals(params.get("Token"))) {
                strReply = reply(200, "Wrong token", 0, null);
            } else if (!member[3].equals("1")) {
                strReply = reply(200, member[2], 2, null);
            } else {
                strReply = reply(200, "OK", 3, member);
            }
        } else if (strCall.equals("/LoginBySocial")) {
            String[] member = find(2, params.get("Email"));
            strReply = member == null ? reply(200, "Email needed", 4, null) : reply(200, "OK", 3, member);
        } else if (strCall.equals("/ValidateEmail")) {
            String[] member = find(2, params.get("Email"));
            if (member != null) {
                member[3] = "1";
            }
            strReply = member == null ? reply(404, "No such email", null, null) : reply(200, "Confirmed", null, null);
        } else {
            strReply = reply(404, "Unknown call " + strCall, null, null);
        }
        byte[] bytes = strReply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String[] find(int iField, String strValue) {
        for (String[] member : mMembers) {
            if (member[iField].equals(strValue)) {
                return member;
            }
        }
        return null;
    }

    private static String reply(int iCode, String strMessage, Integer iStatus, String[] member) {
        String strData = iStatus == null ? "null" : "{\"LoginStatus\":" + iStatus + (member == null ? ""
                : ",\"MemberId\":" + quote(member[0]) + ",\"Token\":" + quote(member[1])
                + ",\"Email\":" + quote(member[2])) + "}";
        return "{\"ResponseCode\":" + iCode + ",\"Message\":" + quote(strMessage)
                + ",\"ResponseData\":" + strData + "}";
    }

    private static String quote(String strText) {
        return "\"" + strText.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
