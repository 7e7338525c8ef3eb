/*
 * Holds an ApiService and a GetProductDetailsUseCase as private constructor properties, with no
 * body.
 */
package similarproducts

import api2.ApiService

class ProductDetailsGateway(
    private val api: ApiService,
    private val getProductDetailsUseCase: GetProductDetailsUseCase
)
