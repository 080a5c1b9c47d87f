/*
 * Turns a message attachment's JSON text into a typed attachment object by reading its integer
 * "cmd" field and instantiating the class registered for that value. The registry is filled once,
 * when the shared instance is first requested, from an annotation on each listed class. After the
 * new object fills itself from the JSON, objects of type a_2 or b_2 are passed to NotifyParser and
 * the template it builds is returned in their place. A ProductAttachment may be replaced by the
 * result of the customProductParser held on c_2.g(). A failure anywhere in parsing is logged and
 * yields null.
 */
package com.qiyukf.unicorn.h.attachment;

import android.util.SparseArray;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiyukf.nimlib.ysf.attach.attachment.YsfAttachment;
import com.qiyukf.unicorn.api.msg.attachment.ProductAttachment;
import com.qiyukf.unicorn.h.attachment.d.ac;
import com.qiyukf.unicorn.h.attachment.d.ad;
import com.qiyukf.unicorn.h.attachment.d.af;
import com.qiyukf.unicorn.h.attachment.d.ah;
import com.qiyukf.unicorn.h.attachment.d.aj;
import com.qiyukf.unicorn.h.attachment.d.ak;
import com.qiyukf.unicorn.h.attachment.d.al;
import com.qiyukf.unicorn.h.attachment.d.am;
import com.qiyukf.unicorn.h.attachment.d.an;
import com.qiyukf.unicorn.h.attachment.d.ao;
import com.qiyukf.unicorn.h.attachment.d.ap;
import com.qiyukf.unicorn.h.attachment.d.aq;
import com.qiyukf.unicorn.h.attachment.d.ar;
import com.qiyukf.unicorn.h.attachment.d.as;
import com.qiyukf.unicorn.h.attachment.d.at;
import com.qiyukf.unicorn.h.attachment.d.au;
import com.qiyukf.unicorn.h.attachment.d.d;
import com.qiyukf.unicorn.h.attachment.d.e;
import com.qiyukf.unicorn.h.attachment.d.f;
import com.qiyukf.unicorn.h.attachment.d.h;
import com.qiyukf.unicorn.h.attachment.d.j;
import com.qiyukf.unicorn.h.attachment.d.k;
import com.qiyukf.unicorn.h.attachment.d.l;
import com.qiyukf.unicorn.h.attachment.d.p;
import com.qiyukf.unicorn.h.attachment.d.r;
import com.qiyukf.unicorn.h.attachment.d.s;
import com.qiyukf.unicorn.h.attachment.d.w;
import com.qiyukf.unicorn.h.attachment.d.x;
import com.qiyukf.unicorn.h.attachment.d.y;
import com.qiyukf.unicorn.h.attachment.d.z;
import com.qiyukf.unicorn.h.attachment.f.ab;
import com.qiyukf.unicorn.h.attachment.f.ag;
import com.qiyukf.unicorn.h.attachment.f.ai;
import com.qiyukf.unicorn.h.attachment.f.b;
import com.qiyukf.unicorn.h.attachment.f.c;
import com.qiyukf.unicorn.h.attachment.f.g;
import com.qiyukf.unicorn.h.attachment.f.i;
import com.qiyukf.unicorn.h.attachment.f.m;
import com.qiyukf.unicorn.h.attachment.f.n;
import com.qiyukf.unicorn.h.attachment.f.o;
import com.qiyukf.unicorn.h.attachment.f.q;
import com.qiyukf.unicorn.h.attachment.f.u;
import com.qiyukf.unicorn.h.attachment.f.v;
import com.qiyukf.unicorn.h.attachment.notify.NotifyParser;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttachmentParser implements MsgAttachmentParser {

    private final Logger logger = LoggerFactory.getLogger(AttachmentParser.class);
    private static AttachmentParser instance;
    /**
     * Keyed by the int value read from each class's annotation; get returns null for a key never
     * registered, and parseAttachment then returns null.
     */
    private final SparseArray<Class<? extends YsfAttachment>> attachmentTypes = new SparseArray<>();

    /**
     * Satisfies MsgAttachmentParser by delegating, so callers of parse get null whenever
     * parseAttachment cannot build an object.
     */
    @Override
    public MsgAttachment parse(String json) {
        return parseAttachment(json);
    }

    /**
     * Order matters only when two classes carry the same annotation value: SparseArray.put
     * replaces the earlier entry, so the class registered later wins that cmd.
     */
    private AttachmentParser() {
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.a.class);
        registerAttachment(q.class);
        registerAttachment(g.class);
        registerAttachment(ah.class);
        registerAttachment(w.class);
        registerAttachment(c.class);
        registerAttachment(z.class);
        registerAttachment(ac.class);
        registerAttachment(v.class);
        registerAttachment(al.class);
        registerAttachment(j.class);
        registerAttachment(m.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.aa.class);
        // Registered like the others, but parseAttachment may return a custom product object in
        // place of an instance of this class.
        registerAttachment(com.qiyukf.unicorn.api.msg.attachment.ProductAttachment.class);
        registerAttachment(x.class);
        registerAttachment(aq.class);
        registerAttachment(b.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.b.class);
        registerAttachment(y.class);
        registerAttachment(f.class);
        registerAttachment(aj.class);
        registerAttachment(ab.class);
        registerAttachment(ao.class);
        registerAttachment(ak.class);
        registerAttachment(an.class);
        registerAttachment(am.class);
        registerAttachment(e.class);
        registerAttachment(h.class);
        registerAttachment(d.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.w.class);
        registerAttachment(ad.class);
        registerAttachment(ag.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.ah.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.notify.a.w.class);
        registerAttachment(at.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.ae.class);
        registerAttachment(as.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.notify.a.m.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.ab.class);
        registerAttachment(u.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.aa.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.x.class);
        registerAttachment(af.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.y.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.ae.class);
        registerAttachment(ai.class);
        registerAttachment(au.class);
        registerAttachment(ar.class);
        registerAttachment(r.class);
        registerAttachment(p.class);
        registerAttachment(n.class);
        registerAttachment(i.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.j.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.n.class);
        registerAttachment(s.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.u.class);
        registerAttachment(o.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.g.class);
        // The two classes registered here and on the next line are the ones parseAttachment routes
        // to NotifyParser instead of returning directly.
        registerAttachment(com.qiyukf.unicorn.b.a_2.class);
        registerAttachment(com.qiyukf.unicorn.b.b_2.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.notify.c.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.notify.b_2.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.d.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.i.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.ai.class);
        registerAttachment(ap.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.r.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.ag.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.z.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.o.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.q.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.f.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.m.class);
        registerAttachment(l.class);
        registerAttachment(k.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.e.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.ac.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.f.ad.class);
        registerAttachment(com.qiyukf.unicorn.h.attachment.d.c.class);
    }

    /**
     * Builds the instance, and with it the whole registry, on the first call; every later call
     * returns that same object.
     */
    public static AttachmentParser getInstance() {
        if (instance == null) {
            instance = new AttachmentParser();
        }
        return instance;
    }

    public final YsfAttachment parseAttachment(String json) {
        try {
            // The helper's null result stops parsing at once and returns null without logging
            // anything.
            JSONObject obj = com.qiyukf.nimlib.r.i.a(json);
            if (obj == null) {
                return null;
            }
            // Example: text {"cmd": 5, ...} looks up key 5; if no registered class carried 5,
            // clazz is null and the method falls through to return null.
            int type = com.qiyukf.nimlib.r.i.a(obj, "cmd");
            Class<? extends YsfAttachment> clazz = attachmentTypes.get(type);
            if (clazz != null) {
                // newInstance needs an accessible no-argument constructor; a failure there or
                // inside fromJson is caught below and ends in null.
                final b_2 attachment = (b_2) clazz.newInstance();
                attachment.fromJson(obj);
                // For notification types the attachment itself is never returned; the caller
                // receives the template NotifyParser builds from it, which may be null.
                if(attachment instanceof com.qiyukf.unicorn.b.a_2){
                    com.qiyukf.unicorn.b.a_2 notifyAttachment = (com.qiyukf.unicorn.b.a_2)attachment;
                    return NotifyParser.getInstance().parseTemplate(notifyAttachment);
                } else if(attachment instanceof com.qiyukf.unicorn.b.b_2){
                    com.qiyukf.unicorn.b.b_2 templateAttachment = (com.qiyukf.unicorn.b.b_2)attachment;
                    return NotifyParser.getInstance().parseTemplate(templateAttachment);
                } else if (attachment instanceof ProductAttachment && ((ProductAttachment) attachment).isOpenCustomProduct() &&
                        com.qiyukf.unicorn.c_2.g().customProductParser != null) {
                    // The custom parser receives the original json string, not the JSONObject
                    // already parsed here.
                    return com.qiyukf.unicorn.c_2.g().customProductParser.parseCustomProduct(json);
                }
                return attachment;
            }
        } catch (Exception e) {
            // Any exception from parsing, instantiation or the hand-offs above is logged here, and
            // the caller gets null.
            logger.error("parse is exception", e);
        }
        return null;
    }

    // Maps the "cmd" value from the class annotation to the attachment class
    private void registerAttachment(Class<? extends YsfAttachment> cls) {
        com.qiyukf.unicorn.h.attachment.b.a annotation = cls.getAnnotation(com.qiyukf.unicorn.h.attachment.b.a.class);
        if (annotation != null) {
            attachmentTypes.put(annotation.a(), cls);
        }
    }
}
