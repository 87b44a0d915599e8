/*
 * Answers every PromotionsRepository call from fixed in-memory data. Each override passes its
 * callback body to simulateAsyncBehavior, which waits a delay (3000 ms by default) and then runs
 * the body on the main thread. Callers therefore always get results later and on the UI thread,
 * never during the call itself. Promotion lists are parsed from promotionsJson on every request,
 * and notifications come from makePromotionNotification. Cancel and dismiss return fixed
 * responses, and the promotion or snCode passed in is not read.
 */
package br.com.torlalin.cleanversion.promotions.domain

import android.content.Context
import android.os.Handler
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.home.models.promotions.PromotionsNotification
import br.com.torlalin.cleanversion.home.models.promotions.SimplePromotionsNotification
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MemoryRepository : PromotionsRepository {

  /**
   * Four entries cover every combination of isContracted and isProcessing. spCode 1 is contracted
   * and not processing, and 2 is neither. 4 is processing but not contracted, and 5 is both
   * contracted and processing.
   */
  private val promotionsJson = "[\n" +
      "        {\n" +
      "            \"message\": \"Com o cancelamento da promoção, você perderá seus bônus mensais e estará sujeito ao reajuste no seu plano.\",\n" +
      "            \"title\": \"Cancelar Promoção a Regra é Clara 1GB\",\n" +
      "            \"cycleNotes\": \"O ciclo da sua franquia vai do dia 01 ao dia 31. A promoção é renovada todo dia 01.\",\n" +
      "            \"description\": \"Por apenas 10 reais mensais você ganha mais gigabytes de internet, e a cada semestre adicionamos mais 1GB no seu plano sem acréscimo na fatura.\",\n" +
      "            \"spCode\": \"1\",\n" +
      "            \"snCode\": \"11\",\n" +
      "            \"internetData\": \"8 GB\",\n" +
      "            \"isContracted\": true,\n" +
      "            \"isProcessing\": false,\n" +
      "            \"name\": \"A Regra é Clara 1\",\n" +
      "            \"price\": 10.00,\n" +
      "            \"summary\": \"A cada semestre adicionamos mais 1GB por mês no seu plano\"\n" +
      "        },\n" +
      "        {\n" +
      "            \"message\": \"Com o cancelamento da promoção, você perderá seus bônus mensais e estará sujeito ao reajuste no seu plano.\",\n" +
      "            \"title\": \"Cancelar Promoção a Regra é Clara 1GB\",\n" +
      "            \"cycleNotes\": \"O ciclo da sua franquia vai do dia 01 ao dia 31. A promoção é renovada todo dia 01.\",\n" +
      "            \"description\": \"Por apenas 10 reais mensais você ganha mais gigabytes de internet, e a cada semestre adicionamos mais 1GB no seu plano sem acréscimo na fatura.\",\n" +
      "            \"spCode\": \"2\",\n" +
      "            \"snCode\": \"22\",\n" +
      "            \"internetData\": \"8 GB\",\n" +
      "            \"isContracted\": false,\n" +
      "            \"isProcessing\": false,\n" +
      "            \"name\": \"A Regra é Clara 3\",\n" +
      "            \"price\": 10.00,\n" +
      "            \"summary\": \"A cada semestre adicionamos mais 1GB por mês no seu plano\"\n" +
      "        },\n" +
      "        {\n" +
      "            \"message\": \"Promoção sendo processada - Cancelamento. Com o cancelamento da promoção, você perderá seus bônus mensais e estará sujeito ao reajuste no seu plano.\",\n" +
      "            \"title\": \"Cancelar Promoção a Regra é Clara 3GB - Processando\",\n" +
      "            \"cycleNotes\": \"O ciclo da sua franquia vai do dia 01 ao dia 31. A promoção é renovada todo dia 01.\",\n" +
      "            \"description\": \"Por apenas 10 reais mensais você ganha mais gigabytes de internet, e a cada semestre adicionamos mais 1GB no seu plano sem acréscimo na fatura.\",\n" +
      "            \"spCode\": \"4\",\n" +
      "            \"snCode\": \"44\",\n" +
      "            \"internetData\": \"8 GB\",\n" +
      "            \"isContracted\": false,\n" +
      "            \"isProcessing\": true,\n" +
      "            \"name\": \"A Regra é Clara 4\",\n" +
      "            \"price\": 10.00,\n" +
      "            \"summary\": \"A cada semestre adicionamos mais 1GB por mês no seu plano\"\n" +
      "        },\n" +
      "        {\n" +
      "            \"message\": \"Promoção sendo processada - Contratação. Com o cancelamento da promoção, você perderá seus bônus mensais e estará sujeito ao reajuste no seu plano.\",\n" +
      "            \"title\": \"Cancelar Promoção a Regra é Clara 3GB - Processando\",\n" +
      "            \"cycleNotes\": \"O ciclo da sua franquia vai do dia 01 ao dia 31. A promoção é renovada todo dia 01.\",\n" +
      "            \"description\": \"Por apenas 10 reais mensais você ganha mais gigabytes de internet, e a cada semestre adicionamos mais 1GB no seu plano sem acréscimo na fatura.\",\n" +
      "            \"spCode\": \"5\",\n" +
      "            \"snCode\": \"55\",\n" +
      "            \"internetData\": \"8 GB\",\n" +
      "            \"isContracted\": true,\n" +
      "            \"isProcessing\": true,\n" +
      "            \"name\": \"A Regra é Clara 5\",\n" +
      "            \"price\": 10.00,\n" +
      "            \"summary\": \"A cada semestre adicionamos mais 1GB por mês no seu plano\"\n" +
      "        }\n" +
      "    ]"

  override fun requestPromotions(success: (List<Promotion>) -> Unit, error: (Throwable) -> Unit) {
    simulateAsyncBehavior {
      // The anonymous TypeToken subclass keeps the List<SimplePromotion> element type that erasure
      // would drop, so Gson builds SimplePromotion objects rather than generic maps.
      val type = object : TypeToken<List<SimplePromotion>>() {}.type
      val promotions: List<SimplePromotion> = Gson().fromJson(promotionsJson, type)
      // Kotlin's read-only List is covariant, so the parsed SimplePromotion list is handed over
      // directly as List<Promotion>.
      success(promotions)
    }
  }

  override fun contractPromotion(
      promotion: Promotion,
      success: (Boolean, Contract) -> Unit,
      error: (Throwable) -> Unit
  ) {
    // The simulated contract never answers.
    simulateAsyncBehavior {
    }
  }

  override fun requestNotifications(
      success: (List<PromotionsNotification>) -> Unit,
      error: (Throwable) -> Unit
  ) {
    simulateAsyncBehavior {
      // Always delivers a one-item list.
      success(listOf(makePromotionNotification()))
    }
  }

  override fun cancelPromotion(
      promotion: Promotion,
      success: (Boolean, CancelPromotion) -> Unit,
      error: (Throwable) -> Unit
  ) {
    simulateAsyncBehavior {
      // Reports false with a fixed protocol and DISABLED status, whatever promotion was passed.
      success(false, CancelPromotionResponse("123456789123", CancellationStatus.DISABLED))
    }
  }

  override fun dismissNotifications(
      snCode: String,
      success: (PromotionDismissResponse) -> Unit,
      error: (Throwable) -> Unit
  ) {
    simulateAsyncBehavior {
      // Ignores snCode and always returns the same dismiss response.
      success(PromotionDismissResponse("Sucesso"))
    }
  }

  /**
   * Makes two hops. The outer Handler is bound to the calling thread's Looper, so the caller must
   * be on a thread that has one, or constructing it throws. After delay milliseconds it hands
   * block to postOnMainThread. With the default, a call at t=0 runs block at about t=3000 ms on
   * the main thread.
   */
  private fun simulateAsyncBehavior(delay: Long = 3000, block: () -> Unit) {
    Handler().postDelayed({
      postOnMainThread(block)
    }, delay)
  }

  /**
   * Posts to the application context's main looper, so block runs on the main thread even when the
   * delayed hop fired on another looper thread.
   */
  private fun postOnMainThread(block: () -> Unit) {
    val context: Context = CleanVersionApplicationConfig.getApplicationContext()
    Handler(context.mainLooper).post {
      block()
    }
  }

  /**
   * Builds the single fixed notification that requestNotifications returns.
   */
  private fun makePromotionNotification(): PromotionsNotification {
    return SimplePromotionsNotification(
        "Teste - Promoção a Regra é Clara 1GB",
        "Teste - Em 2 meses a promoção será renovada",
        "12347"
    )
  }

  /**
   * Builds one SimplePromotion with fixed text, codes and price. Only the name suffix and the
   * contracted and processing flags vary between calls.
   */
  private fun makePromotion(
      sufix: String = "",
      contracted: Boolean = true,
      processing: Boolean = false
  ): SimplePromotion {
    return SimplePromotion(
        message = "Com o cancelamento da promoção, você perderá seus bônus mensais e estará sujeito ao reajuste no seu plano.",
        title = "Cancelar Promoção a Regra é Clara 1GB",
        cycleNotes = "O ciclo da sua franquia vai do dia 01 ao dia 31. A promoção é renovada todo dia 01.",
        description = "Por apenas 10 reais mensais você ganha mais gigabytes de internet, e a cada semestre adicionamos mais 1GB no seu plano sem acréscimo na fatura.",
        spCode = "SP_1010",
        snCode = "SN_1010",
        internetData = "8 GB",
        isContracted = contracted,
        isProcessing = processing,
        name = "A Regra é Clara $sufix",
        price = "10.00",
        summary = "A cada semestre adicionamos mais 1GB por mês no seu plano"
    )

  }
}
