/*
 * Plain data class for a reply holding a code and a list of site entries. It does not extend
 * BaseProtocol, so it carries no request parameters or path.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.io.Serializable;
import java.util.List;

/**
 * 港湾风采,编辑回复
 * 
 */
public class ProSchoolMiens {

	public int code;
	public List<SitelistEntity> sitelist;

	public static class SitelistEntity implements Serializable{

		public String address;
		public int id;
		public String type;
		public String sname;
		public String tel;
		public String detail;
		public String title;
		public String remark;//社区内容
		public long time;
		public String img;
		public String url;
		public String schoolid;//幼儿园id

	}
}
