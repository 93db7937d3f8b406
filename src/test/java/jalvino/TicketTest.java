package jalvino;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Ticket requests and amounts, read from the stand-in SQL Server's seed (stubs/). */
public class TicketTest {

    @Test
    public void storedTicketAmountIsItsTotal() {
        assertEquals("136.00", new Ticket().getTicketAmount("0269100501334636"));
    }

    @Test
    public void invoicedTicketIsRefused() {
        assertEquals("#Error, ticket previamente facturado.", new TicketProtocol().ticketRequest("0269100521334636"));
    }

    @Test
    public void requestRowHasSeventeenFieldsWithDefaults() {
        String[] laRequest = TestTicket.getRequests("AAAA010101AAA", "0269100501334636");
        assertEquals(17, laRequest.length);
        assertEquals("M\u00c9XICO", laRequest[3]);
        assertEquals("CIUDAD DE MEXICO", laRequest[9]);
    }
}
