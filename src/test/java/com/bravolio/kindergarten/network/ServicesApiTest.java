/*
 * Checks the contacts, version, bus-track and camera calls. It reaches them three ways: through
 * RetrofitService, by posting form fields straight to a URL, and by sending protocol request
 * objects. The version test fetches the same data through both RetrofitService and a protocol
 * request and requires them to agree, so both paths must read the same server record.
 */
package com.bravolio.kindergarten.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravolio.kindergarten.protocol.parent.ProGetTrackQuery;
import com.bravolio.kindergarten.protocol.parent.ProLinkmenList;
import com.bravolio.kindergarten.protocol.parent.ProVersionUpdate;
import com.bravolio.kindergarten.protocol.parent.ProVertionUpdate;
import com.bravolio.kindergarten.protocol.parent.monitoring.ProMonitoringList;
import com.bravolio.kindergarten.protocol.parent.monitoring.ProMonitoringToken;

import org.junit.Test;

/** Endpoint groups 17 (contacts), 18 (version), 19 (bus track) and 20 (cameras). */
public class ServicesApiTest extends ApiTestBase {

    @Test
    public void contactsOfTheChild() {
        // post takes the URL and the class to parse into, then alternating field names and values.
        ProLinkmenList contacts = post("https://www.app-server.example/bzb//parent/friends", ProLinkmenList.class, "studentid", "101");
        assertEquals("王老师", contacts.getData().get(0).getName());
        assertEquals("13900000001", contacts.getData().get(0).getTel());
    }

    @Test
    public void versionCheckBothWays() {
        ProVersionUpdate update = await(RetrofitService.checkUpdate("2"));
        ProVertionUpdate.ProVertionUpdateResp resp = request(new ProVertionUpdate("2"));
        // The protocol reply exposes public vertion and content fields, while the Retrofit reply
        // has getters, and the two must match field by field.
        assertEquals(resp.vertion, update.getVertion());
        assertEquals("apk/kindergarten.apk", update.getPath());
        assertEquals(resp.content, update.getContent());
    }

    @Test
    public void busTrack() {
        ProGetTrackQuery track = post("https://www.school-api.example/bzb//bus/trackList", ProGetTrackQuery.class, "studentid", "101");
        assertEquals(0, track.getCode());
        assertEquals("00000000000", track.getInfo().get(0).getEntityName());
    }

    @Test
    public void camerasAndToken() {
        ProMonitoringList.ProMonitoringListResp cameras = request(new ProMonitoringList(2, "101"));
        ProMonitoringList.CameraInfo camera = cameras.cameraList.get(0);
        assertEquals("C00000001", camera.deviceSerial);
        // startTime is compared as the int 830, not as text.
        assertEquals(830, camera.startTime);
        ProMonitoringToken.ProMonitoringTokenResp token = request(new ProMonitoringToken());
        // Only the prefix is checked, so any token beginning with at. passes.
        assertTrue(token.accessToken.startsWith("at."));
    }
}
