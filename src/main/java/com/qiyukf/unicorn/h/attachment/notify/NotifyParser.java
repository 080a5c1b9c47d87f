/*
 * Builds template objects from the notification attachments that AttachmentParser hands over.
 * Template classes are registered once, in the lazily created shared instance, under the string
 * "id" taken from their annotation. For an a_2, the code returned by a() picks the path: "01"
 * always yields a v filled from the raw text b(), "11" parses b() as JSON and looks up its "id",
 * and any other code gives null. For a b_2 the JSON comes ready from a(). Each template is linked
 * back to its source attachment through a(...), and an error yields null.
 */
package com.qiyukf.unicorn.h.attachment.notify;

import android.text.TextUtils;

import com.qiyukf.unicorn.h.attachment.notify.a.a;
import com.qiyukf.unicorn.h.attachment.notify.a.b;
import com.qiyukf.unicorn.h.attachment.notify.a.d;
import com.qiyukf.unicorn.h.attachment.notify.a.f;
import com.qiyukf.unicorn.h.attachment.notify.a.g;
import com.qiyukf.unicorn.h.attachment.notify.a.h;
import com.qiyukf.unicorn.h.attachment.notify.a.i;
import com.qiyukf.unicorn.h.attachment.notify.a.j;
import com.qiyukf.unicorn.h.attachment.notify.a.k;
import com.qiyukf.unicorn.h.attachment.notify.a.l;
import com.qiyukf.unicorn.h.attachment.notify.a.n;
import com.qiyukf.unicorn.h.attachment.notify.a.o;
import com.qiyukf.unicorn.h.attachment.notify.a.p;
import com.qiyukf.unicorn.h.attachment.notify.a.q;
import com.qiyukf.unicorn.h.attachment.notify.a.r;
import com.qiyukf.unicorn.h.attachment.notify.a.s;
import com.qiyukf.unicorn.h.attachment.notify.a.t;
import com.qiyukf.unicorn.h.attachment.notify.a.u;
import com.qiyukf.unicorn.h.attachment.notify.a.v;
import com.qiyukf.unicorn.h.attachment.notify.a.x;
import com.qiyukf.unicorn.h.attachment.f.af;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotifyParser {

    private final Logger logger = LoggerFactory.getLogger(NotifyParser.class);
    private static NotifyParser instance;
    /**
     * String-keyed; a repeated annotation id replaces the earlier class, so the class registered
     * later wins.
     */
    private Map<String, Class<? extends com.qiyukf.unicorn.b.c>> templateTypes = new HashMap<>();

    private NotifyParser() {
        registerTemplate(n.class);
        registerTemplate(q.class);
        registerTemplate(p.class);
        registerTemplate(t.class);
        registerTemplate(b.class);
        registerTemplate(a.class);
        registerTemplate(r.class);
        registerTemplate(v.class);
        registerTemplate(j.class);
        registerTemplate(x.class);
        registerTemplate(af.class);
        registerTemplate(o.class);
        registerTemplate(u.class);
        registerTemplate(s.class);
        registerTemplate(h.class);
        registerTemplate(f.class);
        registerTemplate(g.class);
        registerTemplate(com.qiyukf.unicorn.b.a.b.class);
        registerTemplate(com.qiyukf.unicorn.b.a.c.class);
        registerTemplate(com.qiyukf.unicorn.h.attachment.notify.a.c.class);
        registerTemplate(d.class);
        registerTemplate(i.class);
        registerTemplate(l.class);
        registerTemplate(k.class);
        registerTemplate(com.qiyukf.unicorn.b.b.b.class);
        registerTemplate(com.qiyukf.unicorn.b.b.c.class);
        registerTemplate(com.qiyukf.unicorn.h.attachment.notify.b.c.class);
        registerTemplate(com.qiyukf.unicorn.h.attachment.notify.b.a.class);
        registerTemplate(com.qiyukf.unicorn.h.attachment.notify.b.b.class);
    }

    /**
     * Creates the instance and its registry on the first call; later calls reuse the same object.
     */
    public static NotifyParser getInstance() {
        if (instance == null) {
            instance = new NotifyParser();
        }
        return instance;
    }

    public final com.qiyukf.unicorn.b.c parseTemplate(com.qiyukf.unicorn.b.a_2 notifyAttachment) {
        try {
            // TextUtils.equals tolerates null, so a null code matches neither branch and the
            // method returns null.
            if (TextUtils.equals(notifyAttachment.a(), "01")) {
                v template = new v();
                // The "01" path skips the registry: v receives the raw string rather than a parsed
                // JSONObject, then the source attachment.
                template.a(notifyAttachment.b());
                template.a(notifyAttachment);
                return template;
            } else if (TextUtils.equals(notifyAttachment.a(), "11")) {
                JSONObject obj = com.qiyukf.nimlib.r.i.a(notifyAttachment.b());
                if (obj == null) {
                    return null;
                }

                // Example: b() of {"id":"x",...} looks up "x"; an id with no registered class
                // leaves clazz null and the method returns null.
                String templateType = com.qiyukf.nimlib.r.i.e(obj, "id");
                Class<? extends com.qiyukf.unicorn.b.c> clazz = templateTypes.get(templateType);
                if (clazz != null) {
                    // newInstance needs an accessible no-argument constructor; failures here or in
                    // fromJson fall to the catch and give null.
                    final com.qiyukf.unicorn.b.c template = clazz.newInstance();
                    template.fromJson(obj);
                    template.a(notifyAttachment);
                    return template;
                }

            }
        } catch (Exception e) {
            logger.error("parseNotifyTemplate", e);
        }

        return null;
    }

    /**
     * Same lookup as the "11" path, but on a JSONObject taken straight from the attachment;
     * exceptions are printed to standard error instead of the logger.
     */
    public final com.qiyukf.unicorn.b.c parseTemplate(com.qiyukf.unicorn.b.b_2 customTemplate) {
        try {
            JSONObject obj = customTemplate.a();
            String templateType = com.qiyukf.nimlib.r.i.e(obj, "id");
            Class<? extends com.qiyukf.unicorn.b.c> clazz = templateTypes.get(templateType);
            if (clazz != null) {
                final com.qiyukf.unicorn.b.c template = clazz.newInstance();
                template.fromJson(obj);
                template.a(customTemplate);
                return template;
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        return null;
    }

    // Maps the "id" value from the class annotation to the template class
    private void registerTemplate(Class<? extends com.qiyukf.unicorn.b.c> cls) {
        com.qiyukf.unicorn.h.attachment.b.b annotation = cls.getAnnotation(com.qiyukf.unicorn.h.attachment.b.b.class);
        if (annotation != null) {
            templateTypes.put(annotation.a(), cls);
        }
    }
}
