package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The script engine's nodes evaluated on hand-built trees (no script text: its parser and strings are lost), and the
// reflection and event records beneath them.
@RunWith(RobolectricTestRunner.class)
public class ScriptNodesTest {

    private static Node lit(Object value) {
        return new ValueHolder2<>(value, null);
    }

    private static TextResource var(String name) {
        return new TextResource(name, null);
    }

    private static BridgeCallback scope(String name, Object value) {
        Map<String, Object> values = new HashMap<>();
        values.put(name, value);
        return new BridgeCallback(values, null);
    }

    private static Object eval(Node node) {
        return node.evaluateChain(new BridgeCallback(null), null).getValue();
    }

    private static boolean truth(Node node) {
        return node.evaluateChain(new BridgeCallback(null), null).identityCheckB();
    }

    @Test
    public void arithmeticKeepsTheWidestNumberType() {
        assertEquals(42, eval(new MultiplyOperation(lit(6), lit(7), null)));
        assertEquals(6, eval(new SubtractOperation(lit(10), lit(4), null)));
        assertEquals(2, eval(new ModuloOperation(lit(10), lit(4), null)));
        assertEquals(5.0, eval(new MultiplyOperation(lit(2.5), lit(2), null)));
        assertEquals(8000000000L, eval(new SubtractOperation(lit(8000000001L), lit(1), null)));
    }

    @Test
    public void arithmeticReadsVariablesFromTheScope() {
        Node product = new MultiplyOperation(var("n"), lit(3), null);
        assertEquals(21, product.evaluateChain(scope("n", 7), null).getValue());
    }

    @Test
    public void comparisonsOrderNumbersAcrossTypes() {
        // > , >= , < , <= on 1, 2 and 3 against 2 (an Integer against a Double)
        boolean[][] expected = {
                {false, false, true}, {false, true, true}, {true, false, false}, {true, true, false}};
        for (int op = 0; op < 4; op++) {
            for (int left = 1; left <= 3; left++) {
                Node node = comparison(op, lit(left), lit(2.0));
                assertEquals("op " + op + " on " + left, expected[op][left - 1], truth(node));
            }
        }
    }

    @Test
    public void comparisonsOrderTextAndRefuseOtherValues() {
        assertTrue(truth(comparison(2, lit("apple"), lit("banana"))));
        assertFalse(truth(comparison(0, lit("apple"), lit("banana"))));
        assertFalse(truth(comparison(0, lit(Boolean.TRUE), lit(Boolean.FALSE))));
    }

    private static Node comparison(int op, Node left, Node right) {
        switch (op) {
            case 0: return new ReflectiveBlockDecoder(left, right, null);
            case 1: return new ReflectiveLongKeyDecoder(left, right, null);
            case 2: return new ReflectiveStringDecoder2(left, right, null);
            default: return new TagCheck(left, right, null);
        }
    }

    @Test
    public void equalityComparesNumbersByValueTextByContentOthersByIdentity() {
        assertTrue(truth(new ReflectiveStringDecoder(lit(2), lit(2.0), null)));
        assertFalse(truth(new ReflectiveStringDecoder(lit(2), lit(3), null)));
        assertTrue(truth(new ReflectiveStringDecoder(lit("ad"), lit(new String("ad")), null)));
        Object same = new Object();
        assertTrue(truth(new ReflectiveStringDecoder(lit(same), lit(same), null)));
        assertFalse(truth(new ReflectiveStringDecoder(lit(same), lit(new Object()), null)));

        assertFalse(truth(new ReflectiveLongStringDecoder(lit(2), lit(2.0), null)));
        assertTrue(truth(new ReflectiveLongStringDecoder(lit("ad"), lit("ads"), null)));
        assertTrue(truth(new ReflectiveLongStringDecoder(lit(same), lit(new Object()), null)));
    }

    @Test
    public void negationUsesTheValuesTruth() {
        assertFalse(truth(new NegatedCondition(lit(Boolean.TRUE), null)));
        assertTrue(truth(new NegatedCondition(lit(0), null)));
        assertTrue(truth(new NegatedCondition(lit(""), null)));
        assertTrue(truth(new NegatedCondition(lit(null), null)));
        assertFalse(truth(new NegatedCondition(lit("x"), null)));
    }

    // for (i = 0; i < 10; i++) { <body> }
    private static ConditionalLoop countTo10(BaseStringDecoder2 body) {
        return new ConditionalLoop(new CompositeRef(var("i"), lit(0), null),
                new ReflectiveStringDecoder2(var("i"), lit(10), null),
                new CountingRequestHandler(var("i"), null), body);
    }

    @Test
    public void loopRunsUntilItsConditionFails() {
        BridgeCallback scope = scope("i", null);
        ValueHolder result = countTo10(new CompositeStep(Collections.<BaseStringDecoder2>emptyList())).run(scope, null);
        assertEquals(10, scope.lookup("i"));
        assertNull(result.getValue());
    }

    @Test
    public void breakLeavesTheLoop() {
        BridgeCallback scope = scope("i", null);
        // if (i >= 3) break;
        BaseStringDecoder2 body = new ConditionalResolver(new ReflectiveLongKeyDecoder(var("i"), lit(3), null),
                new IntArrayStringDecoder(), null);
        ValueHolder result = countTo10(body).run(scope, null);
        assertEquals(3, scope.lookup("i"));
        assertFalse(result.identityCheckA());
    }

    @Test
    public void returnLeavesTheLoopWithItsValue() {
        BridgeCallback scope = scope("i", null);
        // if (i >= 4) return i * 10;
        BaseStringDecoder2 body = new ConditionalResolver(new ReflectiveLongKeyDecoder(var("i"), lit(4), null),
                new StringDecoder2(new MultiplyOperation(var("i"), lit(10), null)), null);
        ValueHolder result = countTo10(body).run(scope, null);
        assertTrue(result.identityCheckA());
        assertEquals(40, result.getValue());
        assertEquals(4, scope.lookup("i"));
    }

    @Test
    public void continueSkipsTheRestOfTheBody() {
        BridgeCallback scope = new BridgeCallback(null);
        scope.assign("i", null);
        scope.assign("sum", 0);
        // for (...) { if (i < 5) continue; sum = sum - (0 - i) }  -> 5+6+7+8+9; the block's own scope assigns
        // through to the outer sum
        BaseStringDecoder2 skip = new ConditionalResolver(new ReflectiveStringDecoder2(var("i"), lit(5), null),
                new CharArrayStringDecoder(), null);
        BaseStringDecoder2 add = new AdapterWrapper(new CompositeRef(var("sum"),
                new SubtractOperation(var("sum"), new SubtractOperation(lit(0), var("i"), null), null), null));
        countTo10(new CompositeStep(Arrays.asList(skip, add))).run(scope, null);
        assertEquals(35, scope.lookup("sum"));
    }

    // the reflection the script's functions run through: a plain public method is found
    @Test
    public void reflectionFindsAPublicMethodOfTheReceiver() throws Exception {
        assertEquals(String.class.getMethod("length"), ReflectUtils.getMethod2("abc", "length", Collections.emptyList()));
    }

    // event records are equal by their event's name, so a set keeps one of each
    @Test
    public void recordsOfOneEventNameHashAlike() {
        assertEquals(1, new HashSet<>(Arrays.asList(record("click"), record("click"))).size());
    }

    private static JsonRecord record(String name) {
        return new JsonRecord(new EventDescriptor(new JSONObject()) {
            @Override
            public String getName() {
                return name;
            }
        });
    }
}
