/* Stands in for the passport backend: password login, QQ/Weibo oauthReg, the Weibo API's user info (https api.weibo.com,
 * store "weibo" {uid, screen_name, profile_image_url, gender}), nickname/photo edits, phone registration
 * with an SMS code (the stand-in SMS is a log line; the code also stays in the user's record, field "code"),
 * password reset and change. Users live in store "users" {userid, user, passwd, nickname, photo[, pending, code]}.
 * Passwords and third-party tokens are taken only over https and never in the URL (secure). */
package server;

import java.util.Random;
import org.json.*;

class AccountApi {
	static final Random RND = new Random();

	static void register(Server s) {
		s.on("UserLogin", r -> {
			secure(r);
			JSONObject u = s.find("users", "user", r.p("user"));
			if (u == null || u.optBoolean("pending")) throw new Server.Fail(13, "用户名不存在");
			if (!u.optString("passwd").equals(r.p("passwd"))) throw new Server.Fail(12, "密码错误");
			return profile(u);
		});
		s.on("/web_oauth/oauthReg.php", r -> {
			secure(r);
			JSONObject u = s.find("users", "openid", r.p("channel") + ":" + r.p("openid"));
			if (u == null) {
				if (r.p("openid").isEmpty()) throw new Server.Fail(1, "缺少openid");
				s.list("users").put(u = new JSONObject().put("userid", "" + s.nextId("users", "userid")).put("user", "")
						.put("openid", r.p("channel") + ":" + r.p("openid")).put("nickname", r.p("nickname")).put("photo", r.p("photo")));
			}
			return profile(u);
		});
		// This stub answers any uid found in store "weibo" and ignores any access_token, whereas
		// Weibo's users/show API refuses a request without a valid access token.
		s.on("/2/users/show.json", r -> {
			JSONObject w = s.find("weibo", "uid", r.p("uid"));
			// The error goes out in this server's envelope with HTTP 200, unlike Weibo, which
			// answers an error with a non-200 status and a JSON body carrying error_code.
			if (w == null) throw new Server.Fail(20003, "User does not exists!");
			return Server.raw(w.toString(), "application/json; charset=utf-8");
		});
		s.on("upnick", r -> {
			if (r.p("nickname").isEmpty()) throw new Server.Fail(1, "昵称不能为空");
			user(r).put("nickname", r.p("nickname"));
			return "";
		});
		s.on("upphoto", r -> {
			JSONObject u = user(r);
			Server.Upload f = r.files.get("__FILES__");
			if (f == null) throw new Server.Fail(1, "没有图片");
			String url = "http://img.example/avatar/" + u.optString("userid") + "-" + System.nanoTime() + ".jpg";
			s.list("avatars").put(new JSONObject().put("url", url).put("bytes", java.util.Base64.getEncoder().encodeToString(f.bytes)));
			u.put("photo", url);
			return Server.raw(new JSONObject().put("code", 0).put("msg", "").put("data", "").put("photo", url).toString(), "application/json; charset=utf-8");
		});
		s.on("/avatar/*", r -> {
			JSONObject a = s.find("avatars", "url", "http://img.example" + r.path);
			if (a == null) throw new Server.Fail(404, "no image");
			return Server.raw(java.util.Base64.getDecoder().decode(a.optString("bytes")), "image/jpeg");
		});
		s.on("MbReg", r -> {
			secure(r);
			String phone = r.p("phone");
			if (!phone.matches("1\\d{10}") || r.p("passwd").length() < 6) throw new Server.Fail(1, "手机号或密码格式不正确");
			JSONObject u = s.find("users", "user", phone);
			if (u != null && !u.optBoolean("pending")) throw new Server.Fail(1, "该手机号已注册");
			if (u == null) s.list("users").put(u = new JSONObject().put("userid", "" + s.nextId("users", "userid")).put("user", phone)
					.put("nickname", phone.substring(0, 3) + "****" + phone.substring(7)).put("photo", "").put("pending", true));
			u.put("passwd", r.p("passwd"));
			sms(u);
			return "";
		});
		s.on("AgainregCode", r -> {
			JSONObject u = s.find("users", "user", r.p("phone"));
			if (u == null || !u.optBoolean("pending")) throw new Server.Fail(1, "请先注册");
			sms(u);
			return "";
		});
		s.on("ActivateUser", r -> {
			JSONObject u = checkCode(s, r);
			u.remove("pending");
			return profile(u);
		});
		s.on("ResetCode", r -> {
			JSONObject u = s.find("users", "user", r.p("phone"));
			if (u == null || u.optBoolean("pending")) throw new Server.Fail(1, "该手机号未注册");
			sms(u);
			return "";
		});
		s.on("ResetPasswd", r -> {
			secure(r);
			if (r.p("passwd").length() < 6) throw new Server.Fail(1, "密码至少6位");
			JSONObject u = checkCode(s, r);
			return profile(u.put("passwd", r.p("passwd")));
		});
		s.on("UpdPassword", r -> {
			secure(r);
			JSONObject u = user(r);
			if (!u.optString("passwd").equals(r.p("password"))) throw new Server.Fail(12, "原密码错误");
			if (r.p("newpassword").length() < 6) throw new Server.Fail(1, "密码至少6位");
			u.put("passwd", r.p("newpassword"));
			return "";
		});
	}

	static void secure(Server.Req r) throws Server.Fail {
		if (!r.tls || String.valueOf(r.query).matches("(.*&)?(passwd|password|openid)=.*")) throw new Server.Fail(1, "请使用安全连接");
	}

	static JSONObject profile(JSONObject u) throws JSONException {
		return new JSONObject().put("userid", Long.parseLong(u.optString("userid"))).put("nickname", u.optString("nickname")).put("photo", u.optString("photo"));
	}

	static JSONObject user(Server.Req r) throws Server.Fail {
		JSONObject u = r.user();
		if (u == null) throw new Server.Fail(5, "请先登录");
		return u;
	}

	static void sms(JSONObject u) throws JSONException {
		u.put("code", String.format("%06d", RND.nextInt(1000000)));
		System.out.println("[sms] " + u.optString("user") + " 验证码 " + u.optString("code"));
	}

	static JSONObject checkCode(Server s, Server.Req r) throws Server.Fail {
		JSONObject u = s.find("users", "user", r.p("phone"));
		if (u == null || u.optString("code").isEmpty() || !u.optString("code").equals(r.p("code"))) throw new Server.Fail(1, "验证码错误");
		u.remove("code");
		return u;
	}
}
