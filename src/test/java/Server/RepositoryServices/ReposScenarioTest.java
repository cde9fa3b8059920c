/*
 * Feeds scenario definitions, built from small XML helpers, to
 * ReposScenario.readModelActivityElements and checks the list of model elements it returns. The
 * main fixture, SCENARIO, has one diagram with a node of each kind and four links, plus a
 * sub-diagram owned by SubDiagram_6. Every element's type is ten times its graphics id, so one
 * number checks both. Further tests cover link ends, sub-processes, serialization, unknown tags,
 * text given in pieces, refused documents and the order of diagram owners. Refusals are compared
 * with texts from the message file, which is loaded once for the class.
 */
package Server.RepositoryServices;

import static org.junit.Assert.*;

import Model.*;

import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A scenario's process model read from its definition, through every handler, and the
 * rules the reading rests on.
 */
public class ReposScenarioTest
{
    @BeforeClass
    public static void messages()
    {
        // Loaded once, because the refusal checks build their expected text from this file.
        CxContext.setGlobalMessaging("src/main/resources/InterchangeSystem.txt", "");
    }

    /** The Node of graphics id gid, with type gid * 10. */
    private static String node(int gid)
    {
        return "<Node><ModelActivityElement Type=\"" + gid * 10 + "\"><ModelElement GraphicsId=\"" + gid
            + "\"/></ModelActivityElement></Node>";
    }

    private static String link(int gid, String from, String to)
    {
        // Like node, but adds a Connect that names the source and target by uid, such as Start_1
        // or Action_2.
        return "<Link><ModelActivityElement Type=\"" + gid * 10 + "\"><ModelElement GraphicsId=\"" + gid
            + "\"/></ModelActivityElement><Connect From=\"" + from + "\" To=\"" + to + "\"/></Link>";
    }

    /**
     * Wraps a node in a PseudoState inside the given tag; composite below does the same with a
     * CompositeNode.
     */
    private static String pseudo(String tag, int gid)
    {
        return "<" + tag + "><PseudoState>" + node(gid) + "</PseudoState></" + tag + ">\n";
    }

    private static String composite(String tag, int gid)
    {
        return "<" + tag + "><CompositeNode>" + node(gid) + "</CompositeNode></" + tag + ">\n";
    }

    private static String definition(String diagrams)
    {
        return "<ScenarioDefinition><Scenario>" + diagrams + "</Scenario></ScenarioDefinition>";
    }

    /**
     * A uid is a kind prefix plus the graphics id: the initial node of id 1 is Start_1, the fork
     * of id 4 is Split_4 and the service of id 3 is Service_3. The links here name their ends in
     * that form.
     */
    private static final String SCENARIO = definition(
        "<Diagram>\n"
        + " <ModelStructureElement Name=\"Order\"><ModelElement GraphicsId=\"100\"/></ModelStructureElement>\n"
        + " <Nodes>\n" + pseudo("InitialNode", 1)
        + "  <ActionNode>\n   <CodeFragment>order.set(\"state\", \"new\");</CodeFragment>\n"
        + "   <ProcessStep><Node UserModified=\"Yes\"><ModelActivityElement Type=\"20\">\n"
        + "    <Label>Prepare</Label>\n    <Description>Sets the state</Description>\n"
        + "    <ModelElement GraphicsId=\"2\"/></ModelActivityElement></Node></ProcessStep>\n  </ActionNode>\n"
        + "  <ServiceNode>\n   <RegBusObjName>Order</RegBusObjName>\n   <RegBusObjVerb>Create</RegBusObjVerb>\n"
        + "   <RegBusObjRefName>order</RegBusObjRefName>\n   <CmpBusObjName>Order</CmpBusObjName>\n"
        + "   <CmpBusObjVerb>Delete</CmpBusObjVerb>\n   <CmpBusObjRefName>order</CmpBusObjRefName>\n"
        + "   <ProcessStep>" + node(3) + "</ProcessStep>\n  </ServiceNode>\n"
        + pseudo("ForkNode", 4)
        + "  <SubMapNode SubMapName=\"OrderToInvoice\" SubMapType=\"Native\"><ActionNode><ProcessStep>" + node(5)
        + "</ProcessStep></ActionNode></SubMapNode>\n"
        + composite("SubDiagramNode", 6) + composite("IteratorNode", 7)
        + pseudo("JoinNode", 8) + pseudo("SuccessEndNode", 9) + pseudo("FailureEndNode", 10)
        + " </Nodes>\n <Links>\n"
        + "  <TransitionLink><Condition>order.isNew()</Condition>" + link(20, "Start_1", "Action_2") + "</TransitionLink>\n"
        + "  <MessageLink>" + link(21, "Action_2", "Service_3") + "</MessageLink>\n"
        + "  <ExceptionLink>" + link(22, "Service_3", "EndFailure_10") + "</ExceptionLink>\n"
        + "  <TransitionLink>" + link(23, "Split_4", "Join_8") + "</TransitionLink>\n"
        + " </Links>\n</Diagram>\n"
        + "<Diagram Owner=\"SubDiagram_6\">\n <Nodes>\n" + pseudo("InitialNode", 11) + pseudo("SuccessEndNode", 12)
        + " </Nodes>\n <Links><TransitionLink>" + link(24, "Start_11", "EndSuccess_12") + "</TransitionLink></Links>\n"
        + "</Diagram>\n");

    private static int messageNumber(InterchangeExceptions e)
    {
        return e.getExceptionObject().getMsgNumber();
    }

    /**
     * Passes only when reading throws an InterchangeExceptions whose message contains the given
     * part; a successful read fails the test.
     */
    private static void assertFails(String xml, String part)
    {
        try
        {
            ReposScenario.readModelActivityElements(xml);
            fail("read " + xml);
        }
        catch (InterchangeExceptions e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains(part));
        }
    }

    @Test
    public void readsEveryKindOfElementInDocumentOrder() throws Exception
    {
        // Nodes come first in document order, then the links, then the sub-diagram's two nodes and
        // one link: 10 + 4 + 3 = 17 elements.
        List elements = ReposScenario.readModelActivityElements(SCENARIO);
        Class[] kinds = { InitialState.class, Action.class, ModelService.class, Fork.class, SubMap.class, Activity.class,
                          ModelIterator.class, Join.class, SuccessEnd.class, FailureEnd.class, Transition.class, Message.class,
                          ExceptionLink.class, Transition.class, InitialState.class, SuccessEnd.class, Transition.class };
        int[] ids = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 20, 21, 22, 23, 11, 12, 24 };
        assertEquals(kinds.length, elements.size());
        for (int i = 0; i < kinds.length; i++)
        {
            ModelActivityElement element = (ModelActivityElement) elements.get(i);
            assertSame(kinds[i], element.getClass());
            assertEquals(ids[i], element.getId());
            assertEquals(ids[i] * 10, element.getType());
        }
    }

    @Test
    public void readsTheNodesProperties() throws Exception
    {
        List elements = ReposScenario.readModelActivityElements(SCENARIO);
        // Index 1 is the action node with graphics id 2.
        Action action = (Action) elements.get(1);
        assertEquals("order.set(\"state\", \"new\");", action.getCodeFragment());
        assertEquals("Prepare", action.getLabel());
        assertEquals("Sets the state", action.getDescription());
        assertTrue(action.isUserModified());
        // The diagram's ModelStructureElement is named Order, and the action's parent process
        // reads that name.
        assertEquals("Order", action.getParent().getName());
        ModelService service = (ModelService) elements.get(2);
        assertEquals("Order|Create|order|Order|Delete|order", String.join("|", service.getRegBusObjName(),
            service.getRegBusObjVerb(), service.getRegBusObjRefName(), service.getCompBusObjName(),
            service.getCompBusObjVerb(), service.getCompBusObjRefName()));
        // Only the node marked UserModified Yes reads true; the service node has no such mark.
        assertFalse(service.isUserModified());
        SubMap subMap = (SubMap) elements.get(4);
        assertEquals("OrderToInvoice/Native", subMap.getSubMapName() + "/" + subMap.getSubMapType());
    }

    @Test
    public void readsTheLinksAndTheirEnds() throws Exception
    {
        List elements = ReposScenario.readModelActivityElements(SCENARIO);
        // Element 10 is the first link, from Start_1 to Action_2, and carries a condition; element
        // 13, from Split_4 to Join_8, has none, so its guard is null.
        Transition transition = (Transition) elements.get(10);
        assertSame(elements.get(0), transition.getSource());
        assertSame(elements.get(1), transition.getTarget());
        assertEquals("order.isNew()", transition.getGuard().getConditionExpression());
        assertSame(transition, transition.getGuard().getOwner());
        assertNull(((Transition) elements.get(13)).getGuard());
        Message message = (Message) elements.get(11);
        // The message link from Action_2 to Service_3 is recorded on its source action.
        assertSame(message, ((Action) elements.get(1)).getMessageOfInvoked());
        // Element 12 is the exception link, and its target EndFailure_10 is element 9.
        assertSame(elements.get(9), ((ModelLink) elements.get(12)).getTarget());
    }

    @Test
    public void readsASubDiagramIntoTheSubProcessOfItsNode() throws Exception
    {
        List elements = ReposScenario.readModelActivityElements(SCENARIO);
        // Element 14 is the sub-diagram's initial node; its parent must be the sub-process of the
        // SubDiagramNode, element 5, whose own process is the main one.
        ModelProcess main = ((ModelNode) elements.get(0)).getParent();
        ModelProcess sub = ((Activity) elements.get(5)).getSubProcess();
        assertSame(sub, ((ModelNode) elements.get(14)).getParent());
        assertSame(main, sub.getProcess());
        assertSame(elements.get(15), ((ModelLink) elements.get(16)).getTarget());
        // The iterator node's sub-process is not the one the owned diagram filled.
        assertNotSame(sub, ((ModelIterator) elements.get(6)).getSubProcess());
    }

    @Test
    public void theModelReadSurvivesSerialization() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Round-trips the whole list through Java serialization in memory; the checks below show
        // that shared references, such as a guard's owner and a link's target, are still the same
        // objects after reading back.
        new ObjectOutputStream(bytes).writeObject(ReposScenario.readModelActivityElements(SCENARIO));
        List elements = (List) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        Transition transition = (Transition) elements.get(10);
        assertSame(transition, transition.getGuard().getOwner());
        assertSame(elements.get(1), transition.getTarget());
        assertEquals("order.set(\"state\", \"new\");", ((Action) elements.get(1)).getCodeFragment());
        assertEquals("Service_3", ((ModelNode) elements.get(2)).getUid());
        assertSame(((Activity) elements.get(5)).getSubProcess(), ((ModelNode) elements.get(14)).getParent());
    }

    @Test
    public void anUnknownTagIsTransparent() throws Exception
    {
        // Layout and Group are unknown tags, yet the fork nested inside them is still read.
        List elements = ReposScenario.readModelActivityElements(
            definition("<Diagram><Layout x=\"1\"><Nodes><Group>" + pseudo("ForkNode", 4) + "</Group></Nodes></Layout></Diagram>"));
        assertEquals(1, elements.size());
        assertEquals("Split_4", ((Fork) elements.get(0)).getUid());
    }

    @Test
    public void aPropertyGivenInSeveralChunksIsJoined() throws Exception
    {
        // The condition arrives as escaped text followed by a CDATA section, and the reader must
        // join the pieces into one expression.
        List elements = ReposScenario.readModelActivityElements(definition("<Diagram><Nodes>" + pseudo("ForkNode", 4)
            + "</Nodes><Links><TransitionLink><Condition>a &lt; 1 &amp;&amp; <![CDATA[b > 2]]></Condition>"
            + link(20, "Split_4", "Split_4") + "</TransitionLink></Links></Diagram>"));
        assertEquals("a < 1 && b > 2", ((Transition) elements.get(1)).getGuard().getConditionExpression());
    }

    @Test
    public void aWrongDocumentIsRefused()
    {
        // A wrong root, a definition with no Scenario, and a document that ends too early each
        // fail; the last one reports the parser's line.
        assertFails("<RuntimeEntitiesQuery/>", CxContext.msgs.generateMsg(38002, 6, "RuntimeEntitiesQuery",
                                                                          "ScenarioDefinition").getMsg());
        assertFails("<ScenarioDefinition/>", CxContext.msgs.generateMsg(38003, 6).getMsg());
        assertFails("<ScenarioDefinition><Scenario>", "line 1");
    }

    @Test
    public void aFailedDocumentLeavesTheProcessorsFreeForTheNext() throws Exception
    {
        try
        {
            // The link points at Join_9, and no node has that uid.
            ReposScenario.readModelActivityElements(definition("<Diagram><Nodes>" + pseudo("ForkNode", 4)
                + "</Nodes><Links><TransitionLink>" + link(20, "Split_4", "Join_9") + "</TransitionLink></Links></Diagram>"));
            fail();
        }
        catch (InterchangeExceptions e)
        {
            assertEquals(38001, messageNumber(e));
            assertTrue(e.getMessage(), e.getMessage().contains(CxContext.msgs.generateMsg(38007, 6, "Transition_20", 9).getMsg()));
        }
        // The full fixture reads completely right after that failure, so the failed read left
        // nothing behind that breaks the next one.
        assertEquals(17, ReposScenario.readModelActivityElements(SCENARIO).size());
    }

    @Test
    public void aDiagramNeedsItsOwnerReadBefore()
    {
        // A diagram owned by SubDiagram_6 is refused when no such node was read before it, and a
        // second diagram without an owner is refused too.
        assertFails(definition("<Diagram Owner=\"SubDiagram_6\"/>"), CxContext.msgs.generateMsg(38006, 6, "SubDiagram_6").getMsg());
        assertFails(definition("<Diagram/><Diagram/>"), CxContext.msgs.generateMsg(38005, 6).getMsg());
    }
}
